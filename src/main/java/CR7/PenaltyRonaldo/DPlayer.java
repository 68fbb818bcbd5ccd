/*
 * Moves one on-screen player toward a target position and shows the AnimSprite whose index equals
 * its current state. Positions are fixed point with 8 fractional bits. Callers place the player
 * with setPosition, send it off with moveTo (whose mode becomes the new state), and call tick and
 * draw every frame. stateChange is where the animation is swapped and restarted and the speed is
 * picked. A walk falls back to STATE_IDLE on arrival.
 */
package CR7.PenaltyRonaldo;


public class DPlayer implements Constants, AnimationDelegate
{
//direction
    private static final byte LEFT = -1;
    private static final byte RIGHT = 1;
//states
    public static final byte STATE_NONE = -1;
    public static final byte STATE_IDLE = 0;
    public static final byte STATE_WALKING = 1;
    public static final byte STATE_JUMPING = 2;
    public static final byte STATE_JUMP_UP = 3;
    public static final byte STATE_FALL_DOWN = 4;
    public static final byte STATE_FAIL = 5;
    public static final byte STATE_WIN = 6;
    
    public static final byte TOTAL_ANIMATIONS = 7;

    
    private AnimSprite[] animations = new AnimSprite[TOTAL_ANIMATIONS];
    
    /**
     * Starts as STATE_NONE so the constructor's change to STATE_IDLE passes the
     * differs-from-current check in stateChange.
     */
    private byte state = STATE_NONE;
    /**
     * Both coordinates hold pixels shifted left by 8, so setPosition(10, 20) stores 2560 and 5120.
     */
    private int xPos = 0;
    private int yPos = 0;

    private int destXPos = xPos;
    private int destYPos = yPos;
    
    private byte direction = LEFT;
    /**
     * In pixels per second: one second scales to a frameTime of 256, giving a step of
     * movementSpeed * 256 fixed-point units, which is movementSpeed pixels.
     */
    private int movementSpeed = 3;
    
    private int anchor = Graphics.TOP | Graphics.LEFT;
    
    private boolean landscapeMode = false;
    
    /**
     * Each animation gets this player as delegate and its array index as id, which equals the
     * state that shows it.
     */
    public DPlayer(AnimSprite[] animations)
    {
        this.animations = animations;
        
        if (this.animations != null)
        {
            for (int i = 0; i < animations.length; ++i)
            {
                animations[i].delegate = this;
                animations[i].id = i;
            }
        }
        
        stateChange(STATE_IDLE);
    }
    
    public byte getState()
    {
        return state;
    }
    
    public int getFrame()
    {
        return (state < 0 || animations == null || state >= animations.length || animations[state] == null) ? -1 : animations[state].getFrame();
    }
    
    /**
     * Out-of-range states and the current state are ignored, so repeating a state does not restart
     * its animation. Each real change requests garbage collection and then sets the speed.
     * STATE_IDLE, STATE_FAIL and STATE_WIN keep whatever speed was set before.
     */
    public void stateChange(byte newState)
    {
        if (newState >= 0 && newState < animations.length && newState != state) // a new state has been assigned, and the anim sprite must be changed
        {
            System.gc();
            
            byte prevState = state;
            state = newState; // update state
            
            // update speed based on state
            switch (state)
            {
                case STATE_WALKING:
                {
                    // Walking uses the fast speed only when the active screen is a Game whose
                    // isPlayerGoalie() is true; any other screen gets the normal goalie speed.
                    if(MainCanvas.getActiveScreen() instanceof Game)
                    {
                        if(((Game)(MainCanvas.getActiveScreen())).isPlayerGoalie())
                        {
                            movementSpeed = GOALIE_MOVE_SPEED_FAST;
                        }
                        else
                        {
                            movementSpeed = GOALIE_MOVE_SPEED;
                        }
                    }
                    else
                    {
                        movementSpeed = GOALIE_MOVE_SPEED;
                    }
                }
                break;
                
                case STATE_JUMPING:
                {
                    movementSpeed = GOALIE_JUMP_SPEED;
                }
                break;
                
                case STATE_JUMP_UP:
                case STATE_FALL_DOWN:
                {
                    movementSpeed = GOALIE_JUMP_SPEED;
                }
                break;
            }
            
            // The anchor from setAnchor is copied to the incoming sprite, since each state shows a
            // different one, before it is reset and started.
            animations[state].anchor = anchor;
            animations[state].reset();
            animations[state].start();
        }
    }
    
    /**
	 * Sets the position of the player
	 * @param x
	 * @param y
	 */
    public void setPosition(int x, int y)
    {
        xPos = x << 8;
        yPos = y << 8;
        
        destXPos = xPos;
        destYPos = yPos;
    }
    
    /**
	 * Sets where the player must move
	 * @param x
	 * @param y
	 * @param mode
	 */
    public void moveTo(int x, int y, byte mode)
    {
        // The destination is always stored, but the state changes to mode only when it differs
        // from the current position.
        destXPos = x << 8;
        destYPos = y << 8;
        
        if (destXPos != xPos || destYPos != yPos)
        {
            stateChange(mode);
        }
    }
    
    // moves the player closer to the designated position and changes its state
    private void updatePlayerPosition(int frameTime)
    {
        // Arrival is seen on the tick after the position was clamped onto the destination, and
        // only walking returns to idle; jump and fall states stay until changed elsewhere.
        if (xPos == destXPos && yPos == destYPos)
        {
            if (state == STATE_WALKING)
            {
                stateChange(STATE_IDLE);
            }
        }
        else
        {
            // Converts milliseconds to 1/256 seconds: 50 ms gives 12800 / 1000 = 12, so with
            // movementSpeed 3 the step is 36 fixed-point units, about 0.14 pixels.
            frameTime = (frameTime << 8)/1000; //Used to avoid rounding errors while taking ints for 'frameTime'
            // Both axes step by the same amount and each is clamped so it never passes its
            // destination.
            int movementAmount = movementSpeed * frameTime;
            
            if (xPos > destXPos)
            {
                xPos -= movementAmount;
                
                if (xPos < destXPos)
                {
                    xPos = destXPos;
                }
                if(!landscapeMode)
                {
                    direction = LEFT;
                }
            }
            else if (xPos < destXPos)
            {
                xPos += movementAmount;
                
                if (xPos > destXPos)
                {
                    xPos = destXPos;
                }
                if(!landscapeMode)
                {
                    direction = RIGHT;
                }
            }
            
            if (yPos > destYPos)
            {
                yPos -= movementAmount;
                
                if (yPos < destYPos)
                {
                    yPos = destYPos;
                }
                // In landscape mode, moving up (smaller y) faces RIGHT and moving down faces LEFT.
                if(landscapeMode)
                {
                    direction = RIGHT;
                }
            }
            else if (yPos < destYPos)
            {
                yPos += movementAmount;
                
                if (yPos > destYPos)
                {
                    yPos = destYPos;
                }
                if(landscapeMode)
                {
                    direction = LEFT;
                }
            }
        }
    }
    
    /**
	 * Gets the position of the player
	 */
    public int xPos() { return xPos >> 8; }
    /**
     * The shift drops the fractional bits, e.g. 2600 >> 8 = 10.
     */
    public int yPos() { return yPos >> 8; }
    
    public int destXPos() { return destXPos >> 8; }
    public int destYPos() { return destYPos >> 8; }
    
    /**
	 * Gets the height and width of the player
	 */
    public int getWidth()
    {
        return 20;
    }
    
    public int getHeight()
    {
        return animations[state].getWidth();
    }
    
    /**
	 * Draws the player
	 * @param g
	 */
    public void draw(Graphics g)
    {
        if (animations != null && animations[state] != null)
        {
            int transform = 0;
            switch(direction)
            {
            	case LEFT:
                {
                	transform = 0;
            	}
                break;
                    
                case RIGHT:
                {
                	transform = 2;
                }
                break;
            }

            animations[state].draw(g, xPos >> 8, yPos >> 8, transform);
        }
    }
    
    /**
	 * Sets the anchor point for the player
	 */
    public void setAnchor(int anchor)
    {
        // The anchor is stored only if a current animation exists; stateChange later copies it to
        // each new animation.
        if (animations != null && animations[state] != null)
        {
            this.anchor = anchor;
            animations[state].anchor = this.anchor;
        }
    }
    
    /**
	 * Ticks
	 */
    public void tick(int frameTime)
    {
        if (animations != null && animations[state] != null)
        {
            // The animation is ticked before the move, so an idle animation set by
            // updatePlayerPosition starts ticking on the next call.
            animations[state].tick(frameTime);
        }
        
        updatePlayerPosition(frameTime);
    }
    
    /**
	 * Animation event handler
	 */
    @Override
    public void animationEvent(byte event, int animationID)
    {
        switch (event)
        {
            default:
            break;
        }
    }
}
