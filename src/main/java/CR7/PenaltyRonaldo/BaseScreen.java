/*
 * Base for screens: subclasses override draw, tick, processInput and handlePause, which do nothing
 * here. Screen size is copied from Globals at construction and again through
 * updateScreenDimensions, with the halves taken by shifting right by one. changeView asks the
 * delegate to switch from this screenID to another screen and state, logging any exception;
 * without a delegate it does nothing.
 */
package CR7.PenaltyRonaldo;

public class BaseScreen implements Constants{

    /**
     * 0x81 cast to byte is -127, the same value as SCREEN_NONE.
     */
    public static final byte DEFAULT_STATE  = (byte)0x81;   //-127

    public static byte state = -1;

    public byte screenID = DEFAULT_STATE;

    protected Image background;

    protected ScreenDelegate delegate;

    int sWidth = Globals.sWidth;
    int sHeight = Globals.sHeight;
    int sHWidth = Globals.sWidth >> 1;
    int sHHeight = Globals.sHeight >> 1;

    //store the last state
    public byte lastState = state;

    protected boolean allowDraw = true;

    protected int bgColour = 0;

    public Globals global = Globals.instance();

    public BaseScreen() {
        updateScreenDimensions();
    }

    public void draw(Graphics g) {
    }

    public void tick(int frameTime) {
    };

    public void processInput(int keyPressed, int keyHeld, int keyReleased) {
    };

    private void stateChange(byte laststate) {
    };

    protected void updateScreenDimensions() {
        sWidth = Globals.sWidth;
        sHeight = Globals.sHeight;
        sHWidth = Globals.sWidth >> 1;
        sHHeight = Globals.sHeight >> 1;
    }

    protected void changeView(byte newScreenID, byte newScreenState) {
        if (delegate != null) {
            try {
                delegate.changeView(screenID, newScreenID, newScreenState);
            } catch (Exception e) {
                System.out.println("Error notifying screen delegate of view change. Current view ID: " + screenID + ", new View ID: " + newScreenID + ", new view state: " + newScreenState + ": " + e + ": " + e.getMessage());
            }
        }
    }

    public void handlePause() {
        
    }
}
