/*
 * Draws animation frames from one of three layouts: an even grid cut from one image, a list of
 * arbitrary rectangles on one image, or an array of separate images. A constructor records the
 * layout in type and calls load to size the first frame. setFrame then moves the source rectangle,
 * setAnchor turns anchor flags into pixel offsets, and draw blits the current frame at a point
 * plus those offsets. Anchor offsets stay 0 until setAnchor is called; for rectangle frames they
 * are recomputed on every frame change.
 */
package CR7.PenaltyRonaldo;


public class DSprite
{
    protected static final byte SINGLE_IMAGE = 0;
    protected static final byte SINGLE_IMAGE_CUSTOM = 1;
    protected static final byte MULTI_IMAGE = 2;

    protected int frame = 0;
    protected int fWidth = 0;
    protected int fHeight = 0;
    
    public int transform = 0;
    
    protected int anchor = Graphics.TOP | Graphics.LEFT;
    
    protected int anchorX = 0;
    protected int anchorY = 0;
    
    protected int hFrames = 0;
    protected int vFrames = 0;
    protected int totalFrames = 0;
    
    protected int frameX = 0;
    protected int frameY = 0;
    
    int oldClipX = 0;
    int oldClipY = 0;
    int oldClipW = 0;
    int oldClipH = 0;

    protected byte type;
    private Image spriteImage;
    private int[] spriteFramesX;
    private int[] spriteFramesY;
    private int[] spriteFramesW;
    private int[] spriteFramesH;
    private Image[] spriteImages;
    
    /**
	 * Initializes a sprite based on the value of "type"
	 */
    public DSprite(Image image, int hFrames, int vFrames)
    {
        // hFrames and vFrames must be positive when an image is given, since load divides the
        // image size by them; totalFrames is their product.
        type = SINGLE_IMAGE;
        
        spriteImage = image;
        
        this.hFrames = hFrames;
        this.vFrames = vFrames;
        
        totalFrames = this.hFrames * this.vFrames;
        load();
    }
    
    public DSprite(Image image, int[] framesX, int[] framesY, int[] framesW, int[] framesH)
    {
        type = SINGLE_IMAGE_CUSTOM;
        
        spriteImage = image;
        
        spriteFramesX = framesX;
        spriteFramesY = framesY;
        spriteFramesW = framesW;
        spriteFramesH = framesH;
        
        // The frame count is the length of the shortest of the four arrays, so every frame index
        // below it is valid in each; any null array leaves zero frames.
        if (spriteFramesX != null && spriteFramesY != null && spriteFramesW != null && spriteFramesH != null)
        {
            totalFrames = spriteFramesX.length;
            if (spriteFramesY.length < totalFrames) { totalFrames = spriteFramesY.length; }
            if (spriteFramesW.length < totalFrames) { totalFrames = spriteFramesW.length; }
            if (spriteFramesH.length < totalFrames) { totalFrames = spriteFramesH.length; }
        }
        else
        {
            totalFrames = 0;
        }
        
        load();
    }
    
    public DSprite(Image[] images)
    {
        type = MULTI_IMAGE;
        spriteImages = images;

        // A null array leaves totalFrames at 0, so setFrame accepts no frame.
        if (spriteImages != null)
        {
            totalFrames = spriteImages.length;
        }
        
        load();
    }
    
    /**
     * Changes the image of this sprite
     * @param image
     */
    public void setImage(Image image)
    {
    	// Only the image is replaced; frame sizes and positions are not recomputed, so the new
    	// image needs the same layout as the old one.
    	spriteImage = image;
    }
    
    /**
	 * Loads the sprite based on the value of "type"
	 */
    private void load()
    {
        switch (type)
        {
            case SINGLE_IMAGE:
            {
                if (spriteImage != null)
                {
                    // Integer division gives the cell size: a 120x40 sheet with 4 by 2 frames has
                    // 30x20 cells and 8 frames.
                    fWidth = spriteImage.getWidth()/hFrames;
                    fHeight = spriteImage.getHeight()/vFrames;
                }
            }
            break;
            
            case SINGLE_IMAGE_CUSTOM:
            {
                if (spriteImage != null && totalFrames > 0)
                {
                    // frame is still 0 here, so the first rectangle sets the starting region.
                    frameX = spriteFramesX[frame];
                    frameY = spriteFramesY[frame];
                    fWidth = spriteFramesW[frame];
                    fHeight = spriteFramesH[frame];
                }
            }
            break;
            
            case MULTI_IMAGE:
            {
                if (spriteImages != null && spriteImages.length > 0 && spriteImages[0] != null)
                {
                    // Every frame is sized from the first image, which also fixes the anchor
                    // offsets used for all of them.
                    fWidth = spriteImages[0].getWidth();
                    fHeight = spriteImages[0].getHeight();
                }
            }
            break;
        }
    }
    
    public void setAnchor(int anchor)
    {
        // Offsets come from the current frame size, so with a 30-pixel-wide frame a horizontally
        // centered anchor gives anchorX = -15. LEFT is tested before RIGHT and TOP before BOTTOM,
        // and a value with neither flag counts as centered.
        this.anchor = anchor;
        
        // assign the dimensions based on the anchor setting
        if ((anchor & Graphics.LEFT) > 0)
        {
            anchorX = 0;
        }
        else if ((anchor & Graphics.RIGHT) > 0)
        {
            anchorX = -fWidth;
        }
        else // center
        {
            anchorX = -(fWidth >> 1);
        }
        
        if ((anchor & Graphics.TOP) > 0)
        {
            anchorY = 0;
        }
        else if ((anchor & Graphics.BOTTOM) > 0)
        {
            anchorY = -fHeight;
        }
        else // center
        {
            anchorY = -(fHeight >> 1);
        }
    }
    
    public int getAnchor()
    {
        return anchor;
    }
    
    public void setFrame(int nFrame)
    {
        // Out-of-range indexes and the current frame are ignored. Multi-image sprites only store
        // the index, since draw picks the image by frame.
        if (nFrame >= 0 && nFrame < totalFrames && frame != nFrame)
        {
            frame = nFrame;
            
            switch (type)
            {
                case SINGLE_IMAGE:
                {
                    // Frames run row by row: with 4 columns, frame 6 is row 1, column 2, so a
                    // 30x20 cell starts at (60, 20).
                    int y = frame/hFrames;
                    int x = frame - (hFrames * y);

                    frameX = fWidth * x;
                    frameY = fHeight * y;
                }
                break;
            
                case SINGLE_IMAGE_CUSTOM:
                {
                    frameX = spriteFramesX[frame];
                    frameY = spriteFramesY[frame];
                    
                    fWidth = spriteFramesW[frame];
                    fHeight = spriteFramesH[frame];
                    
                     // reassign the anchor coordinates
                    setAnchor(anchor);
                }
                break;
            }
        }
    }
    
    /**
	 * Returns the current frame
	 */
    public int frame()
    {
        return frame;
    }
    
    /**
	 * Draws the sprite to a given position
	 * @param g
	 * @param xPos
	 * @param yPos
	 * @param transform
	 */
    public void draw(Graphics g, int xPos, int yPos, int transform)
    {
        switch (type)
        {
            case SINGLE_IMAGE:
            case SINGLE_IMAGE_CUSTOM:
            {
                if (spriteImage != null)
                {
                    // The anchor given to drawRegion is always TOP|LEFT because the offsets were
                    // already added to the position.
                    g.drawRegion(spriteImage, frameX, frameY, fWidth, fHeight, transform, xPos + anchorX, yPos + anchorY, Graphics.TOP | Graphics.LEFT);
                }
            }
            break;
            
            case MULTI_IMAGE:
            {
                if (spriteImages != null && spriteImages[frame] != null)
                {
                    // With no transform the image is drawn whole; otherwise drawRegion covers the
                    // full image of that frame, whose size may differ from fWidth and fHeight.
                    if (transform == 0)
                    {
                        g.drawImage(spriteImages[frame], anchorX + xPos, anchorY + yPos, Graphics.TOP | Graphics.LEFT);
                    }
                    else
                    {
                        g.drawRegion(spriteImages[frame], 0, 0, spriteImages[frame].getWidth(), spriteImages[frame].getHeight(), transform, xPos + anchorX, yPos + anchorY, Graphics.TOP | Graphics.LEFT);
                    }
                }
            }
            break;
        }
    }
    
    /**
	 * Gets the width of the sprite
	 */
    public int getWidth() { return fWidth; }
    
    /**
	 * Gets the height of the sprite
	 */
    public int getHeight() { return fHeight; }
    
    public int frames() { return totalFrames; }

}
