/*
 * Plays a timed frame animation on top of DSprite's frame grid or image list. tick adds the
 * elapsed time and, once it reaches frameTime, moves on by one step. An optional byte array maps
 * each animation step to a DSprite frame, so frames can repeat or come in any order; without it,
 * the steps are the DSprite frames in order. At the last step a looping sprite wraps to step 0;
 * otherwise it sends EVENT_ANIMATION_END with its id to the delegate and stops. Construction only
 * shows the first step, and nothing advances until start is called.
 */
package CR7.PenaltyRonaldo;

public class AnimSprite extends DSprite{

    public static final byte EVENT_ANIMATION_END    = 0;

    public boolean loop;
    int frameNumber;
    /**
     * Number of steps: the sequence length when a sequence is given, otherwise DSprite's
     * totalFrames.
     */
    int totalAnimationFrames;

    AnimationDelegate delegate = null;


    public int id = -1;

    protected int frameTime = 0;

    /**
     * Time collected since the last step; any surplus past frameTime carries into the next step.
     */
    private int expiredFrameTime = 0;

    private boolean playing = false;

    /**
     * Each value is a DSprite frame index, looked up by step number in setFrame and getFrame.
     */
    private  byte[] animationFrames;

    public AnimSprite(Image image, int hFrames, int vFrames, int frameTime, boolean loop) {
        super(image, hFrames, vFrames);
        totalAnimationFrames = totalFrames;
        animationFrames = null;
        init(frameTime, loop);

    }

    public AnimSprite(Image image, int hFrames, int vFrames, int frameTime, boolean loop, byte[] animationFrames) {
        super(image, hFrames, vFrames);
        this.animationFrames = animationFrames;
        if(this.animationFrames!=null){
            totalAnimationFrames = animationFrames.length;
        }
        else{
            totalAnimationFrames = totalFrames;
        }
        init(frameTime, loop);
    }

    public AnimSprite(Image image, int[] framesX, int[] framesY, int[] framesW, int[] framesH, int frameTime, boolean loop, byte[] animationFrames) {

        super(image, framesX, framesY, framesW, framesH);
        this.animationFrames = animationFrames;
        if(this.animationFrames!=null){
            totalAnimationFrames = animationFrames.length;
        }
        else{
            totalAnimationFrames = totalFrames;
        }
        init(frameTime, loop);
    }

    public AnimSprite(Image[] frameImages, int frameTime, boolean loop) {
        super(frameImages);
        totalAnimationFrames = totalFrames;
        animationFrames = null;
        init(frameTime, loop);
    }

    private void init(int frameTime, boolean loop){
        this.loop = loop;
        this.frameTime = frameTime;
        reset();
        // The first step is shown from the start, also where a sequence does not begin at frame 0.
        setFrame(frameNumber);
    }

    // all the allowed actions
    public void start() {
        playing = true;
    }

    public void stop() {
        playing = false;
    }

    /**
     * Only rewinds the step counter and time; the shown frame and the playing flag stay as they
     * are.
     */
    public void reset() {
        expiredFrameTime = 0;
        frameNumber = 0;
    }

    public boolean isPlaying(){
        return playing;
    }

    public void tick(int fTime){
        //if the sprite is stopped. ignore
        if(playing == false){
            return;
        }
        // Example: with frameTime 100 and ticks of 60, the second tick reaches 120, advances one
        // step and keeps 20; a single tick never advances more than one step, however large fTime
        // is.
        expiredFrameTime+=fTime;
        if(expiredFrameTime>=frameTime){

            //time to update
            if(frameNumber < totalAnimationFrames-1){
                setFrame(++frameNumber);
            }
            else{
                if(loop == true){
                    frameNumber = 0;
                    setFrame(frameNumber);
                }
                else{
                    // no longer playing
                    notifyDelegate(EVENT_ANIMATION_END);
                    // The delegate is called before stop, so isPlaying still returns true during
                    // the callback, and a start made inside it is undone here.
                    stop();
                }
            }
            expiredFrameTime-=frameTime;
        }
    }

    @Override
    public void setFrame(int pos){
        if(animationFrames == null){
            super.setFrame(pos);
        }
        else{
            super.setFrame(animationFrames[pos]); //alternative frame indexing
        }

    }

    /**
     * Returns a DSprite frame index, not the step number.
     */
    public int getFrame(){
        if(animationFrames==null){
            return super.frame();
        }
        return animationFrames[frameNumber]; //alternative frame indexing
    }


    @Override
    public void draw(Graphics g, int xPos, int yPos, int transform){
        super.draw(g, xPos,  yPos,  transform);
    }

    /**
     * Does nothing when no delegate is set.
     */
    private void notifyDelegate(byte eventID){
        if(delegate!=null){
            delegate.animationEvent(eventID, id);
        }
    }

}
