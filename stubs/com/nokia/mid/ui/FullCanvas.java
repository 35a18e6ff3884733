// Stand-in for the Nokia UI API's FullCanvas, which no package registry serves: on a Nokia
// phone the class comes with the phone. It holds only what GameCanvas uses: a Canvas that
// fills the whole screen.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
