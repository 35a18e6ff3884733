/*
 * Timer task that asks the shared GameCanvas to repaint on each run, then sleeps for delay
 * milliseconds, a static value shared by every instance.
 */
import java.util.TimerTask;

class gtimer extends TimerTask {
private GameCanvas canvas;
static int delay=1;

    public gtimer(GameCanvas canvas){ 
            this.canvas=canvas; 
    }
    public final void run() {
                    canvas.repaint(); 
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException e){
                    }
    }
}
