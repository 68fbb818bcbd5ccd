/*
 * Shared constants for input codes, screen IDs, colours, layout, physics tuning and goalie
 * animation tables, usable without qualification by classes that implement the interface. The
 * fonts are built when the interface is initialised, and the bottom area height and the menu
 * height are derived from the normal font's height.
 */
package CR7.PenaltyRonaldo;

public interface Constants {

    int INPUT_NONE  = 200;
    int INPUT_UNKNOWN = 199;

    int INPUT_OK = 0;
    int INPUT_UP = 1;
    int INPUT_LEFT = 2;
    int INPUT_RIGHT = 5;
    int INPUT_DOWN = 6;

    int INPUT_FIRE = -8;

    int INPUT_CANCEL = 3;
    int INPUT_CLR = 20;

    int INPUT_NUM1 = 119;
    int INPUT_NUM2 = 101;
    int INPUT_NUM3 = 114;
    int INPUT_NUM4 = 115;
    int INPUT_NUM5 = 100;
    int INPUT_NUM6 = 102;
    int INPUT_NUM7 = 122;
    int INPUT_NUM8 = 120;
    int INPUT_NUM9 = 99;
    int INPUT_NUM0 = 32;
    int INPUT_POUND = 35;
    int INPUT_STAR = 48;

    int KEYLABEL_NONE = -1;
    int KEYLABEL_BACK = 6;
    int KEYLABEL_MENU = 7;

    int SOFTKEY_VALUE_LEFT = (-6);
    int SOFTKEY_VALUE_RIGHT = (-7);
    int SOFTKEY_VALUE_CLEAR = (-9);

    int KEY_HOLD_DELAY = 600;

    /**
     * Equals BaseScreen.DEFAULT_STATE, both -127.
     */
    byte SCREEN_NONE = -127;
    
    byte SCREEN_SPLASH = 0;
    byte SCREEN_MENU = 1;
    byte SCREEN_GAME = 2;
    byte SCREEN_EXIT = 3;
    
    /**
     * Colours are 0xRRGGBB; COLOR_SPECIAL has the same value as white.
     */
    int COLOR_BLACK = 0x000000;
    int COLOR_GREY = 0x666666;
    int COLOR_RED = 0xFF0000;
    int COLOR_ORANGE = 0xF1AA20;
    int COLOR_WHITE = 0xFFFFFF;
    int COLOR_BLUE = 0x4444FF;
    int COLOR_SPECIAL = 0xFFFFFF;

    int BUTTON_ICON_X = -45;
    int BUTTON_ICON_Y = -6;
    int BUTTON_PADDING = 10;
    int BUTTON_PADDING_LEFT = 5;
    int BUTTON_PADDING_RIGHT = 5;
    int BUTTON_LEFT_EDGE_THICKNES = 10;
    int BUTTON_RIGHT_EDGE_THICKNES = 10;

    int COUNTRY_BUTTON_ICON_X = 0;
    int COUNTRY_BUTTON_ICON_Y = -5;
    int COUNTRY_BUTTON_OFFSET_BASE = 6;
    int COUNTRY_BUTTON_OFFSET_TOP = 15;
    int COUNTRY_BUTTON_LEFT_EDGE_THICKNES = 30;
    int COUNTRY_BUTTON_RIGHT_EDGE_THICKNES = 60;
    int COUNTRIES_BUTTON_OFFSET = 120;

    int MENU_BUTTON_OFFSET_BASE = 14;
    int MENU_BUTTON_OFFSET_TOP = 0;
    int MENU_ARROW_SPACER = 5;

    int LEADER_BOX_CONTENT_BORDER_X = 7;
    int LEADER_BOX_CONTENT_BORDER_Y = 8;
    int LEADER_BOX_OFFSET_X = 13;
    int LEADER_BOX_OFFSET_Y = 48;
    int LEADER_BOX_TEXT_PAD = 5;
    int LEADER_BOX_WIDTH = 294;
    int LEADER_BOX_HEIGHT = 160;
    int LEADER_BOX_CORNER_RADIUS = 10;
    int LEADER_BOX_TEXT_CONNETOR_WIDTH = 6;
    
    int LEADERBOARD_SCROLL_RATE = 16;

    int GAME_MENU_TOP = 60;
    int GAME_MENU_SIZE = 420;
    int GAME_MENU_TEAM_SELECTION_TOP = 95;
    int GAME_BACKGROUND_TITLE_Y = 30;

    int VS_SCREEN_NAME_BORDER = 16;

    int MAX_MENU_WIDTH = 140;

    int TEXT_TOP = 100;
    
    byte MATH_PRECISION = 8;
    /**
     * 8 - 5 = 3.
     */
    byte MATH_SUB_PRECISION = MATH_PRECISION - 5;
     
    int BALL_Z_SCALE_FACTOR = 83;


    ////////////////////////////////////////////////////////////////////////////
    //////////////////////////// GAME SPECIFIC /////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////


    /* ***********************       SCREEN PARAMETERS       ************************* */

    int DEVICE_HEIGHT = 480;
    int DEVICE_WIDTH = 320;

    /* ***********************       KICKIN PARAMETERS       ************************* */
    int SOCCERBALL_X = DEVICE_WIDTH/2;
    /**
     * SOCCERBALL_X is 320 / 2 = 160, the same as GOALIE_X.
     */
    int SOCCERBALL_Y = 384;

    /* ***********************       GOAL PARAMETERS       ************************* */
    int GOAL_KICK_POSITION_HEIGHT = 220;
    int GOAL_LINE_X = 110;
    int GOAL_POST_Z_POS = 288; // For render scaling
    int GOAL_POST_X = 120;

    int SPIN_AIMER_X = 280;
    int SPIN_AIMER_Y = 384;
    int SPIN_INCREASE_VELOCITY = 5;

    /* ***********************       GOALIE PARAMETERS       ************************* */
    int GOALIE_MOVE_SPEED = 35;
    int GOALIE_MOVE_SPEED_FAST = 50;

    int GOALIE_JUMP_SPEED = 100;
    int GOALIE_JUMP_UP_MAX_HEIGHT = 35;
    int GOALIE_MAX_JUMP_DISTANCE = 100;

    int GOALIE_X = DEVICE_WIDTH/2;
    int GOALIE_Y = 243;

    int DIRECTION_BAR_SIZE = 18;

    int SPIN_INCREMENT_VELOCITY = 3200;

    /* ***********************       DIRECTION PARAMETERS       ************************* */
    byte NUMBER_OF_BALL_IMAGES = 0x08;

    /**
     * A symmetric range 400 wide around 0.
     */
    int DIRECTION_MIN = -200;
    int DIRECTION_MAX = 200;

    int DIRECTION_BAR_WIDTH = 180;
    int DIRECTION_BAR_VELOCITY = 320;

    /* ***********************       KICK PARAMETERS       ************************* */
    int KICK_POWER_MIN = 0;
    /**
     * Power runs from 0 to 500.
     */
    int KICK_POWER_MAX = 500;
    int KICK_POWER_BAR_VELOCITY = 480;

    int POWERBAR_SIZE = 180;
    int POWERBAR_WIDTH = 28;

    int GRAVITY = 480;
    int T_L = 20;
    int T_R = 24;
    int T_H = 17;
    int V_L = 6;
    int V_R = 10;
    int V_H = 3;
    int B_L = 36;
    int B_R = 40;
    int B_H = 33;
    int BACK_NET_X = 130;
    int Z_SCALE_FACTOR = 2;
    int Z_SCALE_FACTOR_BEHIND_NET = 3;
    int COLLISION_FRICTION = 5120;
    int ROLL_FRICTION = 1600;
    /**
     * -900 * 64 = -57600.
     */
    int TERMINAL_VELOCITY = -900 * 64;
    int STADIUM_Z_POS = 750;
    int NET_INSET = 54;
    int NET_WIDTH = 212;
    int NET_Z_POS = 590;
    int NET_BACKING_Z_POS = 654;
    /**
     * NET_HEIGHT and NET_HALF_WIDTH are both 212 / 2 = 106.
     */
    int NET_HEIGHT = NET_WIDTH / 2;
    int NET_HALF_WIDTH = NET_WIDTH / 2;

    /* ***********************       GOALIE SKILL LEVEL PARAMETERS       ************************* */
    int GOALIE_Z_POS = 580;

    //animations
    String[] GOALIE_IMAGE_FILES = {"goalie-idle", "goalie-step", "goalie-leap", "goalie-jump-up", "goalie-jump-up"};
    /**
     * The goalie arrays are parallel and indexed by animation: image name, horizontal and vertical
     * frame counts, loop flag, speed and frame sequence. Entries 3 and 4 share the
     * "goalie-jump-up" image.
     */
    byte[] GOALIE_FRAMES_X = {7, 7, 14, 6, 6}; // h
    byte[] GOALIE_FRAMES_Y = {1, 1, 1, 1, 1}; // v
    /**
     * Only idle and step loop; leap and the two jump-up entries play once.
     */
    boolean[] GOALIE_ANIMATION_LOOPS = {true, true, false, false, false};

    /**
     * In the sequences below, values are frame numbers below the matching GOALIE_FRAMES_X count,
     * at most 6 for the 7-frame idle strip and 5 for the 6-frame jump-up strip. Entry 3 plays 0 to
     * 5 and holds on 5, and entry 4 plays the same frames backwards.
     */
    int[] GOALIE_ANIMATION_SPEEDS = {150, 100, 80, 100, 20};

    // null entries play the sprite's frames in their natural order
    byte[][] GOALIE_FRAME_SEQUENCES =   {
            {0,0,0,1,1,1,1,0,0,0,0,1,1,0,0,0,0,1,1,1,1,1,1,0,0,0,1,2,3,4,5,0,0,1,1,0,0,0,1,0,0,0,1,0,1,6,3,4,5,0},
            null,
            null,
            {0,0,1,1,2,2,2,3,3,3,4,4,4,4,4,5,5,5,5,5,5,5,5,5,5,5,5,5,5},
            {5,5,5,5,4,4,3,3,3,2,1,1,0}
    };
    
    
    /* ***********************       TRAINING PARAMETERS       ************************* */

    int crosshairVelocity = 12800;
    int CROSSHAIR_ANIMATION_SPEED = 250;

    int POWER_LEVEL_INCREASE_RATE_PER_FRAME = 1;

    /**
     * 18 levels: they rise by 9600 from 30600 to 88200, then by 4800 to 93000, then by 1800 each
     * up to 111000.
     */
    int[] POWER_LEVELS =  {
        30600, 40200, 49800, 59400, 69000,
        78600, 88200,
        93000,
        94800,
        96600,
        98400,
        100200, 102000, 103800,
        105600, 107400, 109200, 111000
    };
    /**
     * Four Y values and five X values.
     */
    int[] TRAINING_TARGET_Y_VALUES = {190, 200, 210, 200};
    int[] TRAINING_TARGET_X_VALUES = {40, 65, 120, 165, 210};
    
    /* ***********************      MATCH PARAMETERS       ************************* */
    int maxMenuWidth = LEADER_BOX_WIDTH;
    int maxTextWidth = 288;
    
    
    /**
     * The text and normal fonts have the same size, 16.
     */
    Font_UI font_text = new Font_UI(16, "font");
    Font_UI font_normal = new Font_UI(16, "font");
    Font_UI font_big = new Font_UI(18, "font");
    Font_UI font_large_numbers = new Font_UI(40, "font");

    /**
     * Eight offsets, each a one-pixel step along x or y.
     */
    byte[][] softkeyShadingTranslateCoords = {
        {-1, 0},
        {0, -1},
        {1, 0},
        {1, 0},
        {0, 1},
        {0, 1},
        {-1, 0},
        {-1, 0}
    };

    /**
     * The normal font height plus 4, cast to byte; for a font height of 20 this gives 24, and
     * maxMenuHeight becomes 380 - 24 = 356.
     */
    byte BUTTOM_AREA_H = (byte)(font_normal.getHeight()+4);

    int maxMenuHeight = 380 - BUTTOM_AREA_H;

    /**
     * 31 rows with one colour each; 0xCAC9C9 appears in many of them.
     */
    int[][] TEAM_COLOURS = {
        {0x187945},
        {0x7796A9},
        {0xE2C71A},
        {0xC6BD2F},
        {0x0B7652},
        {0xCAC9C9},
        {0xB9801A},
        {0xB30003},
        {0xCAC9C9},
        {0x1F245E},
        {0xCAC9C9},
        {0xCAC9C9},
        {0xCAC9C9},
        {0xCAC9C9},
        {0x18529D},
        {0x5270A4},
        {0xB1483B},
        {0x208571},
        {0xD07149},
        {0xCAC9C9},
        {0x119474},
        {0xC2212C},
        {0xC32E2A},
        {0xB52C19},
        {0xCB1D26},
        {0xCAC9C9},
        {0xCAC9C9},
        {0x199FA2},
        {0xBF1113},
        {0xC41A17},
        {0xCAC9C9}
    };
    /**
     * Holds a single colour.
     */
    int[] TEAM_REPLACEMENT_COLOURS = { 0xFD05FF };
}
