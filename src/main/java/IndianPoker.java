/*
 * Runs the game as a MIDlet: the first startApp builds the GameCanvas and starts a Timer that
 * fires a gtimer every 100 ms from time zero, and destroyApp cancels that timer before clearing
 * the display.
 */
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public  class IndianPoker extends MIDlet {
    public Display display = Display.getDisplay(this);
    public GameCanvas canvas;  
    private Timer timer;
    private gtimer task;
    
    protected void startApp() {

        // The null check stops a restart after a pause from building a second canvas and a second
        // timer.
        if(canvas==null) CreateGameCanvas();
        display.setCurrent(canvas);
    }

    public void pauseApp() {
    }
    public void CreateGameCanvas(){
        canvas = new GameCanvas(this);
        timer =  new Timer();
        task =  new gtimer(canvas);              
        timer.schedule(task, 0, 100);               
 
    }
    
    protected void destroyApp(boolean unconditional) {
        if(timer!=null) timer.cancel();
        System.gc();
        display.setCurrent(null);
    }

    public void exitMIDlet()
    {
        destroyApp(true);
        notifyDestroyed();              
    }    
}
