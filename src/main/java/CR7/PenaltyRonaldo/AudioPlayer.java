/*
 * Plays one sound at a time through a single static MediaPlayer, created from the raw resource at
 * the requested index. playSound does nothing if that index is already current; otherwise it
 * releases the old player, creates a new one, sets looping from soundLoopStates and starts it.
 * preloadSound prepares a player without starting it, so that playPreloadedSound with the same
 * index can start it later. playerUpdate clears currentSound once playback ends, so the same sound
 * can be played again.
 */
package CR7.PenaltyRonaldo;

import android.media.MediaPlayer;

public class AudioPlayer {

    private static MediaPlayer m_soundFx;

    public static int currentSound = -1;
    public static int preloadedSound = -1;

    public static boolean soundOn = true;

    /**
     * Indexed by the SOUND_* constants; indices 4, 5 and 6 all use the same resource.
     */
    private static int[] m_soundStr = {
        R.raw.crowd,
        R.raw.goal,
        R.raw.saved,
        R.raw.kick,
        R.raw.vvz1,
        R.raw.vvz1,
        R.raw.vvz1
    };

    private static int numSounds = m_soundStr.length;

    public final static byte NO_SOUND           = -1;
    public final static byte SOUND_CROWD        = 0;
    public final static byte SOUND_GOAL         = 1;
    public final static byte SOUND_SAVED        = 2;
    public final static byte SOUND_KICK         = 3;
    public final static byte SOUND_VVZ          = 4;

    private final static byte INFINTE_LOOP      = -1;

    /**
     * Parallel to m_soundStr; only the crowd sound loops.
     */
    private static boolean[] soundLoopStates    = { true, false, false, false, false, false, false  };

    private static String sound_ext = "mp3";
    private static String sound_mime = "audio/mpeg";


    private Main midlet;

    public AudioPlayer(Main mid)
    {
        midlet = mid;
    }
    
    public void preloadSound(int idx) {
        try {
            if (m_soundFx != null) {
                stopSound();
            }
            loadSound(idx);
            // If creation failed and left m_soundFx null, the exception is caught below and
            // preloadedSound keeps -1.
            m_soundFx.setLooping(soundLoopStates[idx]);
            preloadedSound = idx;
        } catch (Exception ex) {
            System.out.println("Error preloading sound");
            ex.printStackTrace();
        }
    }
    
    public void playPreloadedSound(int idx) {
        try {
        	// Any other index is ignored, so only the sound prepared by preloadSound can start
        	// here.
        	if (idx == preloadedSound) {
        		m_soundFx.start();
        		currentSound = idx;
        	}
        } catch (Exception ex) {
            System.out.println("Error playing preloaded sound");
            ex.printStackTrace();
        }
    }

	public void loadSound(int soundNumber) {
		try
		{
			m_soundFx = MediaPlayer.create(midlet, m_soundStr[soundNumber]);
		}
		catch(Exception ex)
		{
			System.out.println(ex.getMessage());
		}	
	}
	
    public void loadSound(int idx, String uri, String mime) {
        try {
            m_soundFx = MediaPlayer.create(midlet, m_soundStr[idx]);
        } catch (Exception ex) {
            System.out.println("ERROR loading sound" + ex.getMessage());
        }
    }

    public void playSound(int idx) {
    	// Repeated calls with the sound already playing do not restart it.
    	if (currentSound != idx) {
    		if (m_soundFx != null) {
    			stopSound();
    		}
    	
	        try {
	        	loadSound(idx);
	            m_soundFx.setLooping(soundLoopStates[idx]);
	            m_soundFx.start();
	            currentSound = idx;
	        } catch (Exception ex) {
	            System.out.println("ERROR Playing Sound");
	        }
    	}
    }
    
    /**
     * Unlike playSound(int), this always restarts and sets no looping, so MediaPlayer's default of
     * not looping applies.
     */
    public void playSound(int idx, String uri, String mime) {
    	if (m_soundFx != null) {
    		stopSound();
    	}
    	
        try {
            loadSound(idx, uri, mime);
            m_soundFx.start();
            currentSound = idx;
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
    }

    public void stopSound() {
        
        try {
        	if (m_soundFx != null) {
        		m_soundFx.stop();
        		// Releasing frees the player, and setting it to null makes the next play or
        		// preload create a new one.
        		m_soundFx.release();
        		m_soundFx = null;
        		currentSound = -1;
        		preloadedSound = -1;
        	}
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
    }
    
    /**
     * Static so it can be polled without an instance; a finished sound resets currentSound so
     * playSound(idx) no longer skips it.
     */
    public static void playerUpdate() {
    	if (m_soundFx != null ) {
    		if (!m_soundFx.isPlaying()) {
    			currentSound = -1;
    		}
    	}
    }
}
