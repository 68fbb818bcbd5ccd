/*
 * Runs a penalty shoot-out tournament as one state machine: team choice, a knockout bracket, a
 * match screen, rounds of five paired kicks (the player shoots, then tries to save the computer's
 * shot, with extra pairs on a tie), round result and trophy, plus tutorial and training variants
 * and an in-game settings menu. Touch and key input arrive through the pointer callbacks and
 * processInput, which change the shared static state mostly through stateChange. tick advances
 * bracket scrolling, bars, ball physics, keepers and fireworks, and draw renders whatever the
 * state calls for. Ball position and speed are 24.8 fixed point. draw, tick and stateChange share
 * the object lock, and a Timer thread ends each kick's cooldown.
 */
package CR7.PenaltyRonaldo;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class Game extends BaseScreen implements LangStrings {
   /**
    * Positions inside the four-entry GOAL_*_POST arrays below, each laid out as start x, start y,
    * end x, end y. processCollisions reads them by the literal indices 0 and 2 for x and 1 and 3
    * for y.
    */
   public static final byte START_X_INDEX = 0;
   public static final byte START_Y_INDEX = 1;
   public static final byte END_X_INDEX = 2;
   public static final byte END_Y_INDEX = 3;
   /**
    * Return codes of checkYCollision and checkXCollision. TOP/LEFT means the obstacle's far edge
    * falls in the first half of the ball. BOTTOM/RIGHT means its near edge falls in the second
    * half. CENTRE means the ball's centre lies inside the obstacle's span, and NONE means no
    * overlap. processCollisions compares against the literal values 0, 1, 2 and -1, so these
    * numbers must stay as they are.
    */
   public static final int COLLISION_Y_NONE = -1;
   public static final int COLLISION_Y_TOP = 0;
   public static final int COLLISION_Y_BOTTOM = 1;
   public static final int COLLISION_Y_CENTRE = 2;
   public static final int COLLISION_X_NONE = -1;
   public static final int COLLISION_X_LEFT = 0;
   public static final int COLLISION_X_RIGHT = 1;
   public static final int COLLISION_X_CENTRE = 2;
   private static final byte DRAGGED_EVENT_NONE = 0;
   private static final byte DRAGGED_EVENT_SCROLL_UP = 1;
   private static final byte DRAGGED_EVENT_SCROLL_DOWN = 2;
   private static final byte ANIM_NUMBER_OF_FRAMES = 1;
   private static final byte ANIM_FPS = 10;
   private static final int ANIM_TIME_PER_FRAME = 100;
   private static final byte ANIM_NUMBER_OF_FRAMES_TO_LOAD = 1;
   /**
    * Tutorial steps held in tutorialState. incrementTutorialState adds one, so steps 0 to 2
    * explain the swipe, 3 asks for a target hit, 4 to 6 explain the keeper, and 7 asks for a save.
    * A missed save goes to 8, which returns to 7 on fire. A save jumps to 9, and the fire press
    * there ends the tutorial through the value -99 in setTutorialState.
    */
   private static final byte TUTORIAL_SPIN_EXPLANATION = 0;
   private static final byte TUTORIAL_DIRECTION_EXPLANATION = 1;
   private static final byte TUTORIAL_POWER_EXPLANATION = 2;
   private static final byte TUTORIAL_TRY_KICK = 3;
   private static final byte TUTORIAL_GOALIE_EXPLANATION_COUNTDOWN = 4;
   private static final byte TUTORIAL_GOALIE_EXPLANATION_JUMPING = 5;
   private static final byte TUTORIAL_GOALIE_EXPLANATION_JUMPING_2 = 6;
   private static final byte TUTORIAL_TRY_GOALIE = 7;
   private static final byte TUTORIAL_TRY_AGAIN_GOALIE = 8;
   private static final byte TUTORIAL_COMPLETE = 9;
   /**
    * Drag thresholds in pixels. pointerDragged uses LOW on the team list and MED on the bracket,
    * and pointerReleased ignores a keeper swipe shorter than EXTRA_LOW on both axes.
    */
   private static final int POINTER_DRAGGED_ALLOWANCE_LOW = 10;
   private static final int POINTER_DRAGGED_ALLOWANCE_EXTRA_LOW = 5;
   private static final int POINTER_DRAGGED_ALLOWANCE_MED = 20;
   private static final int POINTER_DRAGGED_ALLOWANCE_HIGH = 30;
   /**
    * Softkey hit boxes in the bottom corners, 100 by 50 pixels. pointerReleased treats a touch as
    * a softkey only when both the press and the release fall inside the same corner box.
    */
   private static final int TOUCH_SK_WIDTH = 100;
   private static final int TOUCH_SK_HEIGHT = 50;
   /**
    * Extra margin in pixels added on every side of the ball's hit box in pointerPressed and
    * pointerReleased.
    */
   private static final int TOUCHED_PADDING = 20;
   /**
    * State numbers are also compared as ranges. draw treats everything up to STATE_VS_SCREEN as a
    * menu screen. tick moves the banner for states above STATE_VS_SCREEN and below
    * STATE_ROUND_WON. processInput accepts cancel from STATE_KICK_SPIN_SELECT to
    * STATE_DEFEND_GOAL_OR_NOGOAL. Renumbering would move screens into or out of those bands.
    */
   public static final byte STATE_NONE = 0;
   public static final byte STATE_SELECT_TEAM1 = 1;
   public static final byte STATE_SELECT_TEAM2 = 2;
   public static final byte STATE_LEADER_BOARD = 3;
   public static final byte STATE_VS_SCREEN = 4;
   public static final byte STATE_KICK_SPIN_SELECT = 5;
   public static final byte STATE_KICK_DIRECTION_SELECT = 6;
   public static final byte STATE_KICK_POWER_SELECT = 7;
   public static final byte STATE_KICK_BALL = 8;
   public static final byte STATE_KICK_GOAL_OR_NOGOAL = 9;
   public static final byte STATE_BALL_KICKED_COOLDOWN = 15;
   public static final byte STATE_DEFEND_DIRECTION_SELECT = 20;
   public static final byte STATE_DEFEND_CPU_KICK_COUNTDOWN = 21;
   public static final byte STATE_DEFEND_CPU_KICK_BALL = 22;
   public static final byte STATE_DEFEND_GOAL_OR_NOGOAL = 23;
   public static final byte STATE_ROUND_WON = 30;
   public static final byte STATE_ROUND_LOST = 31;
   public static final byte STATE_TROPHY_SCREEN = 32;
   public static final byte STATE_SETTINGS = 50;
   public static final byte STATE_PAUSED = 60;
   public static final byte STATE_TRAINING = 40;
   public static final byte STATE_TUTORIAL = 41;
   public static final byte STATE_MENU = 100;
   /**
    * Length of each row of currentTeamScores and the number of kick pairs per round. The literal 4
    * in the sudden-death shift of logic_goalOrNogoal is this value minus one.
    */
   public static final byte NUMBER_OF_KICKS_PER_ROUND = 5;
   /**
    * Least number of recorded swipe points (press, drags and release together) before a release in
    * spin select fires a kick. With fewer, the release does nothing and the next press starts a
    * new swipe.
    */
   public static final int MIN_NUMBER_SWIPE_POINTS = 6;
   /**
    * Firework settings: frame time in ms, a random y range of 0 to 139, a 5 by 2 frame sheet that
    * FIREWORKS_FRAME_SEQUENCE walks through in order, and a pool of at most ten animations that
    * tick reuses once full.
    */
   private static final int FIREWORKS_ANIM_SPEED = 100;
   private static final int FIREWORKS_MAX_Y = 140;
   private static final int FIREWORKS_X_FRAMES = 5;
   private static final int FIREWORKS_Y_FRAMES = 2;
   private static final int MAX_NUM_FIREWORKS = 10;
   /**
    * Trophy background pan speed in pixels per second. tick keeps the fraction in thousandths, so
    * a 33 ms frame adds 495 and the background moves one pixel about every second or third frame.
    */
   private static final int TROPHY_BG_PAN_SPEED = 15;
   /**
    * Clock time in ms before which pointerPressed and processInput ignore all input. Result,
    * round-end, settings and menu entries, and the end of each kick, set it to now plus
    * INPUT_LOCK_DELAY, so input is held off for 650 ms after each of those changes.
    */
   public static long lockInputUntil = 0L;
   /**
    * True from an accepted press until its release. pointerDragged and pointerReleased do nothing
    * without it, so a release whose press fell inside an input lock is dropped.
    */
   public static boolean isPressed = false;
   /**
    * Milliseconds of ball flight summed by moveBall; zeroed whenever the ball has no forward
    * speed.
    */
   public static long timer = 0L;
   /**
    * Bottom edge, in screen pixels, of the row of kick result icons in drawHUD.
    */
   public static final int HUD_SCORES_Y = 74;
   public static final int HUD_TEAM_COUNTRY_X = 12;
   private static final int VVZ_ANIMATION_SPEED = 100;
   private static final int VVZ_X_FRAMES = 6;
   private static final int VVZ_Y_FRAMES = 1;
   /**
    * Height in pixels of the top part of each VVZ sprite. processCollisions counts a hit up there
    * only when the ball's centre is inside the sprite's horizontal span (code 2). Otherwise the
    * ball must be at least this far below the sprite's top.
    */
   private static final int VVZ_POLE_HEIGHT = 45;
   private static final int TUTORIAL_TEXTBOX_BG_COLOUR = 0x515151;
   /**
    * Matches in each bracket round: 8, then 4, 2 and 1. generateLeaderBoard seeds 16 teams, twice
    * the first entry. Once currentGroup passes the last index, a won round leads to the trophy
    * screen.
    */
   public static final byte[] groupMatches = new byte[]{8, 4, 2, 1};
   private static final int GOALIE_WALK_DRAG_AMOUNT = 30;
   private static final int GOALIE_JUMP_DRAG_AMOUNT = 60;
   private static final int GOALIE_JUMP_UP_DRAG_AMOUNT = -20;
   /**
    * Vertical shift for in-game scenery: the background, net and banner are drawn 13 pixels lower,
    * and the strip above is filled with bgColour. VVZYPos and tutorialTargetY add the same amount,
    * so their hit boxes line up with the shifted net.
    */
   private static final int BACKGROUND_Y_TRANSLATE = 13;
   private Image currentFrameImage;
   private Image VSIcon;
   private Image HUDTick;
   private Image HUDCross;
   private Image HUDEmpty;
   private Image HUDCountryOverlay;
   private Image powerBarUnderlay;
   private Image powerBarOverlay;
   private Image directionBarUnderlay;
   private Image directionBarOverlay;
   private Image tutorialTextboxArrow;
   private Image tutorialTextboxCorner;
   private Image tutorialTextboxBorder;
   private Image tutorialMenuButton;
   private Image tutorialNextButton;
   private Image tutorialArrows;
   private Image tutorialCurve;
   private Image trophyImage;
   private Image tutorialTargetImage;
   /**
    * Horizontal start of the tiled banner. moveBanner keeps it between minus one banner width and
    * 0, so the tiles always cover the left edge.
    */
   private int bannerXOffset = 0;
   // the banner's part of a pixel, in thousandths, carried from frame to frame
   private int bannerMoveRemainder = 0;
   /**
    * Set by the first post or crossbar contact of a kick and cleared by kickBall. While it is set,
    * processCollisions skips further post checks and the behind-the-net rule, and drawGame keeps
    * the ball layered as if it were in front of the goal line.
    */
   private boolean collidedWithPost = false;
   /**
    * Outcome of the last finished kick, passed in through setCooldownState. It is true only when
    * the ball reached the net backing inside the goal. Result states read it for the image, sound
    * and score, and drawGame uses it to pick the goal layering.
    */
   private boolean isLastKickedGoal = false;
   private boolean isLastKickedHit = false;
   /**
    * Milliseconds until the computer kicks. The value -3999 marks a countdown not yet started:
    * tick leaves it alone, and the first drawCountDown turns it into 4999, so counting begins on
    * the first drawn frame. From 4999 to 4000 no digit shows, then 3 down to 0 appear. At zero or
    * below, tick starts the kick, except in the tutorial's explanation steps, where the count is
    * held at 0.
    */
   private long cpuKickCountdown = 0L;
   /**
    * Digit whose image is held in number_image, so drawCountDown reloads the image only when the
    * digit changes.
    */
   private int currentNumber = 0;
   private Random rand;
   private byte team1;
   private byte team2;
   /**
    * Bracket as [round][match][side] team ids, with -1 for a side not yet decided. Rounds after
    * the first start at -1 and are filled one at a time by generateNextLeaderBoard.
    */
   private byte[][][] leaderBoard;
   private String[] ingameSettingsText;
   /**
    * Pool of opponents: every team id except team1, which is why it has one slot fewer than
    * COUNTRY_SELECT. generateLeaderBoard removes entries from it as it draws teams.
    */
   private byte[] availableTeams;
   /**
    * Kick results per side, row 0 for the player and row 1 for the computer: -1 means not yet
    * taken, 0 missed or saved, 1 a goal. drawHUD shows one icon per entry, and the sudden-death
    * shift slides entries left.
    */
   private byte[][] currentTeamScores;
   private int currentPlayerScore;
   private int currentCPUScore;
   private int currentKick;
   private int currentGroup;
   /**
    * Screen the tournament resumes at from the main menu. The STATE_MENU entry sets it from the
    * state being left, or to team selection after a lost round or the trophy. reloadGame restores
    * it from a save.
    */
   public byte stateLastLeftAt;
   /**
    * Last ordinary play state left, recorded by stateChange outside tutorial and training.
    * getStateToResumeAt returns it while the game is paused.
    */
   private byte normalModeSavedState;
   private boolean isTutorialMode;
   private int tutorialState;
   private String[] tutorialText;
   /**
    * Pixel height of the tutorial text: the font height times the number of wrapped lines. It is
    * recomputed whenever tutorialText changes.
    */
   private int tutorialTextboxHeight;
   /**
    * Set when the target exercise starts or after a miss. In TUTORIAL_TRY_KICK the next key press
    * only clears it, and while it is set drawGame shows the try-it text over spin select.
    */
   private boolean showTryItText;
   /**
    * Set by processCollisions when the ball crosses the net plane over the target. It decides
    * whether the kick result moves the tutorial on or repeats the exercise.
    */
   private boolean tutorialTargetHit;
   private int tutorialTargetX;
   private int tutorialTargetY;
   private boolean isTrainingMode;
   /**
    * Screen positions of the three VVZ sprites, set on every training kick: green at the centre,
    * blue 53 pixels right and red 53 pixels left, all resting on the top of the shifted net image.
    */
   private static int VVZBlueXPos;
   private static int VVZGreenXPos;
   private static int VVZRedXPos;
   private static int VVZYPos;
   /**
    * Draw transform for each VVZ sprite, 0 or 2, picked by processCollisions from the side the
    * ball struck.
    */
   private int VVZBlueTransform;
   private int VVZGreenTransform;
   private int VVZRedTransform;
   private AnimSprite VVZBlue;
   private AnimSprite VVZGreen;
   private AnimSprite VVZRed;
   /**
    * Set by notifyReturnFromMenu and cleared at the end of stateChange. While it is set, the next
    * result state puts ball and keeper back and shows the result without scoring it again. The
    * bracket also keeps its current round instead of filling the next one.
    */
   public boolean returnedFromMenu;
   /**
    * True only while reloadGame runs, so the spin-select setup it triggers skips sound 0.
    */
   private boolean calledByRMS;
   /**
    * Top-left corner of every bracket box in board coordinates, mapping [round][match] to {x, y}.
    * It depends only on the bracket's shape, so compileLeaderBoardPositions builds it once.
    */
   private int[][][] leaderBoardBoxPos;
   private int selectedGroup;
   private int selectedMatch;
   /**
    * Board scroll offsets and their targets. drawLeaderBoard subtracts the scroll from each box
    * position, and tick steps the scroll toward the target by LEADERBOARD_SCROLL_RATE per frame.
    */
   private int leaderBoardScrollX;
   private int leaderBoardScrollY;
   private int leaderBoardDestX;
   private int leaderBoardDestY;
   private int selectedGoalPosition;
   /**
    * True from kickBall until the next kick setup. kickBall does nothing while it is set, and tick
    * moves a player's kick only while it is set.
    */
   private boolean ballKicked;
   /**
    * Keeper commitment flag. On the player's kick, processAI sets it once the keeper jumps or
    * dives and then stops re-aiming. On the computer's kick, moveGoalie sets it when a dive starts
    * and clears it when the keeper lands at the dive target; input cannot steer the keeper in
    * between.
    */
   private boolean goalieBlocked;
   private boolean scoredGoal;
   /**
    * Set once the ball passes the net backing outside the goal. The ball is then drawn behind the
    * net, loses a fifth of its forward speed each frame and stops at its next ground contact.
    */
   private boolean ballBehindNet;
   private Image netOverlay;
   private Image bannerOverlay;
   /**
    * Set by logic_goalKick on fire before the kick, and cleared by kickBall.
    */
   private boolean powerBarActive;
   /**
    * Power of the current kick as a POWER_LEVELS value. prepareAI reads it on the player's kick to
    * plan the keeper, and sets it on the computer's kick. The power bar in tick also writes it.
    */
   private int powerLevel;
   private boolean powerBarGoingUp;
   private int powerBarIndex;
   private int direction;
   /**
    * Horizontal aim offset in 24.8 units. For the computer's kick, prepareAI picks it and
    * stateChange adds it to the screen centre before shifting, so -17152 lands 67 pixels left of
    * centre. The direction bar in tick also sweeps it between DIRECTION_MIN and DIRECTION_MAX.
    */
   private int directionSelected;
   private boolean directionGoingLeft;
   private DPlayer goalie;
   /**
    * Milliseconds since the player's kick left the foot. processAI re-aims the keeper only once
    * this passes goalieResponseTime. It is reset on each kick setup.
    */
   private int goalieUpdateAITime;
   private int goalieAIIdleTimeMin;
   private int goalieAIIdleTimeMax;
   private int nextGoalieUpdateTime;
   /**
    * Index into soccerballAnimations and frame of ballShadow. moveBall raises it from 0 to 7 as
    * the ball gets deeper.
    */
   private int currentBallSize;
   private AnimSprite[] soccerballAnimations;
   private DSprite ballShadow;
   /**
    * Delay in ms before the computer keeper reacts to a player's kick. Kick setup sets 80, then
    * prepareAI sets 300, 150 or 0 according to setting 2.
    */
   private int goalieResponseTime;
   /**
    * Ball position, each value shifted left by 8: x in screen pixels, y the height above the
    * ground, z the depth towards the goal.
    */
   private volatile long ballX;
   private volatile long ballY;
   private volatile long ballZ;
   /**
    * Ball speed in the same units per second. moveBall multiplies by (frameTime << 8) / 1000 and
    * drops 8 bits, so 25600 in z moves 800 units, about 3 pixels of depth, in a 33 ms frame.
    */
   private long ballXVel;
   private long ballYVel;
   private long ballZVel;
   private int ballMoveToX;
   private int ballMoveToY;
   private Image goalOrNoGoal;
   private AnimSprite crosshair;
   /**
    * Keeper target in 24.8 screen units. moveGoalie walks the player's keeper to crosshairX >> 8,
    * and tick pins crosshairY to GOALIE_Y.
    */
   private int crosshairX;
   private int crosshairY;
   /**
    * Crosshair speed in 24.8 units per second, set from crosshairVelocity by the arrow keys. A
    * dive during the computer's kick sets it to -1 or 1, and moveGoalie reads only its sign when
    * the dive starts.
    */
   private int crosshairXVel;
   private int crosshairYVel;
   private Image jumpingArrowImage;
   private Image number_image;
   private AnimSprite spinAimer;
   /**
    * Spin aimer position, reset to SPIN_AIMER_X and SPIN_AIMER_Y on each kick. The spin lesson's
    * text box is placed just above it.
    */
   private int spinAimerX;
   private int spinAimerY;
   private int spinAimerMaxX;
   private int spinAimerMinX;
   private int spinAimerMaxY;
   private int spinAimerMinY;
   /**
    * Curl added to the ball's x and y speed during flight. Once the kick is ten frames old,
    * moveBall grows each value toward its maximum. applyCollision folds the curl into the speed
    * and zeroes both the curl and its maximum, so any contact ends it. A swipe sets
    * spinFactorMaxXVel to minus getSpinX.
    */
   private long spinFactorXVel;
   private long spinFactorYVel;
   private long spinFactorMaxXVel;
   private long spinFactorMaxYVel;
   /**
    * Frames since the kick, counted only while a spin maximum is set. The curl added each frame is
    * the square of this count.
    */
   private int spinFactorXIncreaseIndex;
   private int spinFactorYIncreaseIndex;
   /**
    * Font used for the current drawing. Many methods assign it before use; drawLeaderBoardBox and
    * drawTutorialTextbox draw with whatever was assigned last.
    */
   private Font_UI font;
   private int animCurrentFrame;
   private long animCurrentTime;
   /**
    * Flag sheet of 8 by 4 frames indexed by team id. The same sprite serves the team list,
    * bracket, match screen and HUD, and each of them sets its own anchor before drawing.
    */
   DSprite countryIcons;
   /**
    * Team name plates rendered once by createHUD and redrawn each frame by drawHUD.
    */
   private Image team1CountryDisplay;
   private Image team2CountryDisplay;
   /**
    * Trophy screen pan distance in pixels, counting up from 0 until the top part of the background
    * is in view.
    */
   private int trophyScreenBackgroundYOffset;
   // the pan's part of a pixel, in thousandths, carried from frame to frame
   private int trophyScreenPanningRemainder;
   /**
    * Earliest time for the next firework; each spawn moves it up to a second ahead.
    */
   private long nextFireworkTime;
   private boolean panningComplete;
   /**
    * Pool of FireworkAnim objects, grown to MAX_NUM_FIREWORKS and then reused.
    */
   private Vector fireworks;
   private Image[] fireworkImages;
   private static final String[] fireworksFilenames = new String[]{"fireworks_sheet_red.png", "fireworks_sheet_green.png", "fireworks_sheet_blue.png"};
   private static final byte[] FIREWORKS_FRAME_SEQUENCE = new byte[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
   /**
    * Frame order for each VVZ animation: 24 steps over the 6 frames of the strip.
    */
   private static byte[] VVZ_FRAME_SEQUENCE = new byte[]{0, 3, 4, 5, 5, 4, 3, 0, 2, 1, 1, 2, 0, 3, 4, 5, 5, 4, 3, 0, 2, 1, 2, 0};
   /**
    * Timer and task that end the cooldown after a kick. setCooldownState replaces both each time,
    * because a cancelled java.util.Timer cannot schedule again.
    */
   private Timer cooldownTimer;
   private CooldownStateChangeTask cooldownTimerTask;
   int debugZLine;
   /**
    * Set when a ball passes behind the net without touching a post; cleared at the start of each
    * kick.
    */
   public boolean GOT_HERE;
   int currentx;
   int currenty;
   /**
    * Set by every stateChange. The next processInput call clears it and drops that call's keys, so
    * a key press that caused a change is not read again by the new state.
    */
   private boolean ignoreInput;
   /**
    * Resume point saved when the tutorial or training starts. getStateToResumeAt returns it while
    * either mode is on, and the STATE_MENU entry writes it back into state.
    */
   private byte stateBeforeTutorialorTraining;
   private boolean needsStateRestore;
   /**
    * Last pointer position of the current gesture, updated on the press and on each drag. Drag
    * thresholds compare against it, so they apply to each movement step rather than to the total.
    * It is set to -1 after release.
    */
   private int pressedX;
   private int pressedY;
   /**
    * Index in Globals.getTouchableItems of the item under the press, or -1. A release confirms the
    * item only if it lands on the same one.
    */
   private int itemTouched;
   /**
    * Set when a press lands inside the padded ball box during spin, direction or power select. In
    * direction or power select, a release inside the same box then sends key code 12.
    */
   private boolean ballTouched;
   private boolean spinAimerSelected;
   /**
    * Screen points of the current swipe in spin select, stored as Integer: the press, every drag
    * event and the release.
    */
   private Vector xBallSwipePoints;
   private Vector yBallSwipePoints;
   /**
    * Press and release points of the current gesture; the keeper swipe in pointerReleased compares
    * them.
    */
   private int pointerStartX;
   private int pointerEndX;
   private int pointerStartY;
   private int pointerEndY;
   int draggedamount;
   /**
    * Planned keeper x for a hard player kick, in 24.8 units. prepareAI sets it, and processAI
    * reads it instead of the ball's x.
    */
   private int goalieMoveToPosition;
   /**
    * Movement mode of the player's keeper during the computer's kick: walking after the crosshair,
    * diving to a side, jumping up or falling. moveGoalie moves it on as each move completes.
    */
   private byte currentGoalieMoveMode;
   /**
    * Cooldown length in ms between the end of a kick and its result screen. INPUT_LOCK_DELAY is
    * the input hold, in ms, after result and menu changes.
    */
   public static final long COOLDOWN_TIME = 2500L;
   public static final int INPUT_LOCK_DELAY = 650;
   /**
    * Post rectangles in screen pixels, each start x, start y, end x, end y. The left post spans x
    * 50 to 54 and the right post x 266 to 270, both running down to y 244; the crossbar spans y
    * 162 to 166.
    */
   public static final int[] GOAL_LEFT_POST = new int[]{50, 166, 54, 244};
   public static final int[] GOAL_TOP_POST = new int[]{50, 162, 270, 166};
   public static final int[] GOAL_RIGHT_POST = new int[]{266, 166, 270, 244};
   /**
    * Bottom edge of the net image before the 13 pixel shift.
    */
   private static final int NET_Y_COORD = 226;
   private static final int BANNER_Y_COORD = 166;
   /**
    * Banner drift in pixels per second. moveBanner keeps the fraction in thousandths, so a 33 ms
    * frame adds 1320, moves the banner one pixel and carries 320.
    */
   private static final int BANNER_MOVESPEED = 40;
   /**
    * Tutorial text box placement. x, y and width give the inner text area; drawTutorialTextbox
    * draws the frame outside it.
    */
   public static final int TEXTBOX_JUMPING_EXPLANATION_Y = 273;
   public static final int TEXTBOX_COUNTDOWN_EXPLANATION_X = 106;
   public static final int TEXTBOX_COUNTDOWN_EXPLANATION_Y = 241;
   public static final int TEXTBOX_COUNTDOWN_EXPLANATION_WIDTH = 216;
   public static final int TEXTBOX_SPIN_EXPLANATION_X = 40;
   public static final int TEXTBOX_SPIN_EXPLANATION_Y = 190;
   public static final int TEXTBOX_SPIN_EXPLANATION_WIDTH = 240;
   public static final int TEXTBOX_POWER_EXPLANATION_X = 64;
   public static final int TEXTBOX_POWER_EXPLANATION_Y = 160;
   public static final int TEXTBOX_POWER_EXPLANATION_WIDTH = 216;
   public static final int TEXTBOX_PADDING = 15;
   public static final int TEXTBOX_COLOUR = 0xFFC535;
   public static final int TEXTBOX_BORDER_COLOUR = 0;
   public static final int TEXT_BOX_ARROW_BASE_WIDTH = 40;
   private static final byte SPIN_AIMER_INCREMENT = 2;

   /**
    * Sets starting values only. No state is entered and nothing is loaded, so a stateChange has to
    * prepare the menu, keeper and images before draw or tick can use them.
    */
   public Game() {
      this.team1 = -1;
      this.team2 = -1;
      this.leaderBoard = null;
      // One slot fewer than the country list, because the player's team is left out of the
      // opponent pool.
      this.availableTeams = new byte[COUNTRY_SELECT.length - 1];
      // Both score rows start at -1, the value drawHUD shows as an empty slot.
      this.currentTeamScores = new byte[][]{{-1, -1, -1, -1, -1}, {-1, -1, -1, -1, -1}};
      this.currentPlayerScore = 0;
      this.currentCPUScore = 0;
      this.currentKick = 0;
      this.currentGroup = 0;
      this.stateLastLeftAt = STATE_SELECT_TEAM1;
      this.normalModeSavedState = STATE_SELECT_TEAM1;
      this.isTutorialMode = false;
      this.tutorialState = TUTORIAL_SPIN_EXPLANATION;
      this.showTryItText = false;
      this.tutorialTargetHit = false;
      this.tutorialTargetX = 0;
      this.tutorialTargetY = 0;
      this.isTrainingMode = false;
      this.VVZBlueTransform = 0;
      this.VVZGreenTransform = 0;
      this.VVZRedTransform = 0;
      this.returnedFromMenu = false;
      this.calledByRMS = false;
      this.leaderBoardBoxPos = null;
      this.selectedGroup = 0;
      this.selectedMatch = 0;
      this.leaderBoardScrollX = 0;
      this.leaderBoardScrollY = 0;
      this.leaderBoardDestX = 0;
      this.leaderBoardDestY = 0;
      this.selectedGoalPosition = 0;
      this.ballKicked = false;
      this.goalieBlocked = false;
      this.scoredGoal = false;
      this.ballBehindNet = false;
      this.netOverlay = null;
      this.bannerOverlay = null;
      this.powerBarActive = false;
      this.powerLevel = 0;
      this.powerBarGoingUp = true;
      this.powerBarIndex = 0;
      this.direction = 0;
      this.directionSelected = 0;
      this.directionGoingLeft = true;
      this.goalie = null;
      this.goalieUpdateAITime = 0;
      this.goalieAIIdleTimeMin = 400;
      this.goalieAIIdleTimeMax = 1200;
      this.nextGoalieUpdateTime = 0;
      this.currentBallSize = 0;
      this.ballShadow = null;
      this.ballX = 0L;
      this.ballY = 0L;
      this.ballZ = 0L;
      this.ballXVel = 0L;
      this.ballYVel = 0L;
      this.ballZVel = 0L;
      this.ballMoveToX = 0;
      this.ballMoveToY = 0;
      this.crosshairX = 0;
      this.crosshairY = 0;
      this.crosshairXVel = 0;
      this.crosshairYVel = 0;
      this.spinAimerX = 0;
      this.spinAimerY = 0;
      this.spinAimerMaxX = 0;
      this.spinAimerMinX = 0;
      this.spinAimerMaxY = 0;
      this.spinAimerMinY = 0;
      this.spinFactorXVel = 0L;
      this.spinFactorYVel = 0L;
      this.spinFactorMaxXVel = 0L;
      this.spinFactorMaxYVel = 0L;
      this.spinFactorXIncreaseIndex = 0;
      this.spinFactorYIncreaseIndex = 0;
      this.animCurrentFrame = 0;
      this.animCurrentTime = 0L;
      this.trophyScreenBackgroundYOffset = 0;
      this.nextFireworkTime = 0L;
      this.panningComplete = false;
      this.fireworks = new Vector();
      this.cooldownTimer = new Timer();
      this.cooldownTimerTask = new CooldownStateChangeTask();
      this.debugZLine = 0;
      this.GOT_HERE = false;
      this.currentx = 0;
      this.currenty = 0;
      this.ignoreInput = false;
      this.stateBeforeTutorialorTraining = -1;
      this.needsStateRestore = false;
      this.pressedX = 0;
      this.pressedY = 0;
      this.itemTouched = -1;
      this.ballTouched = false;
      this.spinAimerSelected = false;
      this.xBallSwipePoints = new Vector();
      this.yBallSwipePoints = new Vector();
      this.pointerStartX = -1;
      this.pointerEndX = -1;
      this.pointerStartY = -1;
      this.pointerEndY = -1;
      this.draggedamount = 0;
      this.goalieMoveToPosition = 0;
      this.currentGoalieMoveMode = DPlayer.STATE_WALKING;
      // Seeded from the clock. Bracket draws and fireworks use it, while prepareAI creates its own
      // Random on each call.
      this.rand = new Random(System.currentTimeMillis());
   }

   /**
    * Same starting values as the other constructor, then it enters team selection. That builds the
    * country menu on the shared global menu helper, so the helper must already exist.
    */
   public Game(byte mode) {
      this.team1 = -1;
      this.team2 = -1;
      this.leaderBoard = null;
      this.availableTeams = new byte[COUNTRY_SELECT.length - 1];
      this.currentTeamScores = new byte[][]{{-1, -1, -1, -1, -1}, {-1, -1, -1, -1, -1}};
      this.currentPlayerScore = 0;
      this.currentCPUScore = 0;
      this.currentKick = 0;
      this.currentGroup = 0;
      this.stateLastLeftAt = STATE_SELECT_TEAM1;
      this.normalModeSavedState = STATE_SELECT_TEAM1;
      this.isTutorialMode = false;
      this.tutorialState = TUTORIAL_SPIN_EXPLANATION;
      this.showTryItText = false;
      this.tutorialTargetHit = false;
      this.tutorialTargetX = 0;
      this.tutorialTargetY = 0;
      this.isTrainingMode = false;
      this.VVZBlueTransform = 0;
      this.VVZGreenTransform = 0;
      this.VVZRedTransform = 0;
      this.returnedFromMenu = false;
      this.calledByRMS = false;
      this.leaderBoardBoxPos = null;
      this.selectedGroup = 0;
      this.selectedMatch = 0;
      this.leaderBoardScrollX = 0;
      this.leaderBoardScrollY = 0;
      this.leaderBoardDestX = 0;
      this.leaderBoardDestY = 0;
      this.selectedGoalPosition = 0;
      this.ballKicked = false;
      this.goalieBlocked = false;
      this.scoredGoal = false;
      this.ballBehindNet = false;
      this.netOverlay = null;
      this.bannerOverlay = null;
      this.powerBarActive = false;
      this.powerLevel = 0;
      this.powerBarGoingUp = true;
      this.powerBarIndex = 0;
      this.direction = 0;
      this.directionSelected = 0;
      this.directionGoingLeft = true;
      this.goalie = null;
      this.goalieUpdateAITime = 0;
      this.goalieAIIdleTimeMin = 400;
      this.goalieAIIdleTimeMax = 1200;
      this.nextGoalieUpdateTime = 0;
      this.currentBallSize = 0;
      this.ballShadow = null;
      this.ballX = 0L;
      this.ballY = 0L;
      this.ballZ = 0L;
      this.ballXVel = 0L;
      this.ballYVel = 0L;
      this.ballZVel = 0L;
      this.ballMoveToX = 0;
      this.ballMoveToY = 0;
      this.crosshairX = 0;
      this.crosshairY = 0;
      this.crosshairXVel = 0;
      this.crosshairYVel = 0;
      this.spinAimerX = 0;
      this.spinAimerY = 0;
      this.spinAimerMaxX = 0;
      this.spinAimerMinX = 0;
      this.spinAimerMaxY = 0;
      this.spinAimerMinY = 0;
      this.spinFactorXVel = 0L;
      this.spinFactorYVel = 0L;
      this.spinFactorMaxXVel = 0L;
      this.spinFactorMaxYVel = 0L;
      this.spinFactorXIncreaseIndex = 0;
      this.spinFactorYIncreaseIndex = 0;
      this.animCurrentFrame = 0;
      this.animCurrentTime = 0L;
      this.trophyScreenBackgroundYOffset = 0;
      this.nextFireworkTime = 0L;
      this.panningComplete = false;
      this.fireworks = new Vector();
      this.cooldownTimer = new Timer();
      this.cooldownTimerTask = new CooldownStateChangeTask();
      this.debugZLine = 0;
      this.GOT_HERE = false;
      this.currentx = 0;
      this.currenty = 0;
      this.ignoreInput = false;
      this.stateBeforeTutorialorTraining = -1;
      this.needsStateRestore = false;
      this.pressedX = 0;
      this.pressedY = 0;
      this.itemTouched = -1;
      this.ballTouched = false;
      this.spinAimerSelected = false;
      this.xBallSwipePoints = new Vector();
      this.yBallSwipePoints = new Vector();
      this.pointerStartX = -1;
      this.pointerEndX = -1;
      this.pointerStartY = -1;
      this.pointerEndY = -1;
      this.draggedamount = 0;
      this.goalieMoveToPosition = 0;
      this.currentGoalieMoveMode = DPlayer.STATE_WALKING;
      this.rand = new Random(System.currentTimeMillis());
      System.out.println("Net Height======================106");
      this.stateChange(STATE_SELECT_TEAM1);
   }

   /**
    * Ends a kick. processCollisions calls it for a goal, a save, a post, the banner, a ball behind
    * the net or a stopped ball. It acts only from STATE_KICK_BALL or STATE_DEFEND_CPU_KICK_BALL.
    * After the first call the state is the cooldown, so later calls in the same flight are ignored
    * and the first outcome stands.
    */
   public void setCooldownState(boolean isGoalOrHit) {
      if (state != STATE_BALL_KICKED_COOLDOWN && (state == STATE_KICK_BALL || state == STATE_DEFEND_CPU_KICK_BALL)) {
         this.isLastKickedGoal = isGoalOrHit;

         try {
            // The old timer is cancelled before a new one is built; a cancelled java.util.Timer
            // throws if asked to schedule again.
            if (this.cooldownTimer != null) {
               try {
                  this.cooldownTimer.cancel();
               } catch (Exception e) {
                  System.out.println("EXception E: " + e);
                  e.printStackTrace();
               }
            }

            this.cooldownTimer = null;
            this.cooldownTimer = new Timer();
            this.cooldownTimerTask = null;
            this.cooldownTimerTask = new CooldownStateChangeTask();
            // This must run before the stateChange below. setNextState reads the current state to
            // choose the result screen, and afterwards the state would already be the cooldown.
            this.cooldownTimerTask.setNextState();
            // The task runs on the Timer's own thread and calls stateChange from there, which
            // waits for a running tick or draw, since the three hold this game's lock.
            this.cooldownTimer.schedule(this.cooldownTimerTask, COOLDOWN_TIME);
         } catch (Exception ex) {
            ex.printStackTrace();
         }

         // Drops the previous result image. The result state loads a new one, and until then
         // drawGoalOrNogoal draws nothing.
         this.goalOrNoGoal = null;
         this.stateChange(STATE_BALL_KICKED_COOLDOWN);
         // Input is held for 650 ms after the kick ends.
         lockInputUntil = System.currentTimeMillis() + INPUT_LOCK_DELAY;
      }
   }

   /**
    * Stops the pending cooldown transition but keeps the task object, so its nextState can still
    * be read. The STATE_SETTINGS entry relies on this to run the transition at once.
    */
   public void cancelCooldownTimer() {
      if (this.cooldownTimer != null) {
         try {
            this.cooldownTimer.cancel();
         } catch (Exception e) {
            System.out.println("EXception E: " + e);
            e.printStackTrace();
         }
      }

      this.cooldownTimer = null;
   }

   /**
    * Clears the tournament and sets state and lastState directly, without stateChange, so no entry
    * setup runs. Callers follow it with stateChange(STATE_MENU). That change sees team selection
    * as the state being left and saves it as stateLastLeftAt.
    */
   public void resetGame() {
      this.isTrainingMode = false;
      this.isTutorialMode = false;
      this.leaderBoard = null;
      this.availableTeams = new byte[COUNTRY_SELECT.length - 1];
      this.currentTeamScores = new byte[2][5];
      this.currentPlayerScore = 0;
      this.currentCPUScore = 0;
      this.currentKick = 0;
      this.currentGroup = 0;
      this.team1 = -1;
      this.team2 = -1;
      this.stateLastLeftAt = STATE_SELECT_TEAM1;
      lastState = STATE_SELECT_TEAM1;
      state = STATE_SELECT_TEAM1;
   }

   /**
    * Restores a saved tournament. If the saved state is beyond team selection, it reloads the
    * flags and starts a new player kick in the saved round. calledByRMS stays true during that
    * change, so its setup skips sound 0. A null score table keeps the current one.
    */
   public void reloadGame(byte _team1, byte _team2, byte _stateLastLeftAt, int _currentGroup, int _currentKick, boolean _isLastKickedGoal, int _currentCPUScore, int _currentPlayerScore, byte[][] _currentTeamScores, byte[][][] _leaderBoard) {
      this.calledByRMS = true;
      this.leaderBoard = _leaderBoard;
      if (_currentTeamScores != null) {
         this.currentTeamScores = _currentTeamScores;
      }

      this.currentPlayerScore = _currentPlayerScore;
      this.currentCPUScore = _currentCPUScore;
      this.currentKick = _currentKick;
      this.isLastKickedGoal = _isLastKickedGoal;
      this.currentGroup = _currentGroup;
      this.team1 = _team1;
      this.team2 = _team2;
      this.stateLastLeftAt = _stateLastLeftAt;
      if (this.stateLastLeftAt > STATE_SELECT_TEAM1) {
         this.countryIcons = new DSprite(Globals.loadImage("/flags.png"), 8, 4);
         this.countryIcons.setAnchor(Graphics.BOTTOM | Graphics.HCENTER);
         this.stateChange(STATE_KICK_SPIN_SELECT);
      }

      this.calledByRMS = false;
   }

   /**
    * Works out the state to return to from the main menu. A cooldown in normal play is finished
    * first, so the kick's result is recorded. Otherwise the choice is, in order: the saved state
    * when paused; team selection when the trophy screen is the current or previous state;
    * stateLastLeftAt in or after the menu; the state under the settings menu; or else the current
    * state. Tutorial and training return their saved entry point.
    */
   public byte getStateToResumeAt() {
      byte stateToReturn;
      if (state == STATE_BALL_KICKED_COOLDOWN && !this.isTrainingMode && !this.isTutorialMode) {
         this.stateChange(this.cooldownTimerTask.nextState);
      }

      if (!this.isTutorialMode && !this.isTrainingMode) {
         if (state == STATE_PAUSED) {
            stateToReturn = this.normalModeSavedState;
         } else {
            if (lastState != STATE_TROPHY_SCREEN && state != STATE_TROPHY_SCREEN) {
               if (state != STATE_MENU && !this.returnedFromMenu) {
                  if (state == STATE_SETTINGS) {
                     stateToReturn = lastState;
                  } else {
                     stateToReturn = state;
                  }
               } else {
                  stateToReturn = this.stateLastLeftAt;
               }
            } else {
               stateToReturn = STATE_SELECT_TEAM1;
            }

            // Flight states map back to the start of their kick, so a resumed kick is taken again
            // from the beginning.
            if (stateToReturn == STATE_DEFEND_CPU_KICK_BALL) {
               stateToReturn = STATE_DEFEND_CPU_KICK_COUNTDOWN;
            } else if (stateToReturn == STATE_KICK_BALL) {
               stateToReturn = STATE_KICK_SPIN_SELECT;
            }

            System.out.println("STATE TO RETURN: " + stateToReturn);
         }
      } else {
         stateToReturn = this.stateBeforeTutorialorTraining;
      }

      return stateToReturn;
   }

   public byte getTeam1() {
      return this.team1;
   }

   public byte getTeam2() {
      return this.team2;
   }

   public int getCurrentGroup() {
      return this.currentGroup;
   }

   public int getCurrentKick() {
      return this.currentKick;
   }

   public boolean getLastKickGoal() {
      return this.isLastKickedGoal;
   }

   public int getCurrentCPUScore() {
      return this.currentCPUScore;
   }

   public int getCurrentPlayerScore() {
      return this.currentPlayerScore;
   }

   /**
    * Returns the live array, not a copy, so changes by the caller show up in the HUD and the
    * scoring.
    */
   public byte[][] getCurrentTeamScores() {
      return this.currentTeamScores;
   }

   /**
    * Returns the live bracket array.
    */
   public byte[][][] getLeaderBoard() {
      return this.leaderBoard;
   }

   /**
    * Called before resuming from the in-game menu. The flag lasts for exactly one stateChange.
    */
   public void notifyReturnFromMenu() {
      this.returnedFromMenu = true;
   }

   /**
    * Renders the current state. It is synchronized with tick and stateChange, so a frame never
    * sees a change half done. The background is loaded for the state whenever it is null, which
    * several paths arrange by clearing it before a change.
    */
   @Override
   public synchronized void draw(Graphics g) {
      g.setColor(bgColour);
      // The clip is reset every frame, because the bracket and the power bar narrow it.
      g.setClip(0, 0, sWidth, sHeight);
      if (background == null) {
         switch(state) {
         case STATE_SELECT_TEAM1:
         case STATE_SELECT_TEAM2:
            background = Globals.loadImage("/gMenuBG.png");
            break;
         case STATE_TROPHY_SCREEN:
            background = Globals.loadImage("winbg.png");
            break;
         default:
            background = Globals.loadImage("/gameBG.png");
         }
      }

      // Up to the match screen the background is drawn unshifted. Later states fill the strip
      // above the 13 pixel shift with bgColour and draw the background lower, except the trophy
      // screen, which draws its own panned background.
      if (state <= STATE_VS_SCREEN) {
         g.drawImage(background, sHWidth, sHHeight, Graphics.HCENTER | Graphics.VCENTER);
      } else {
         g.fillRect(0, 0, Globals.sWidth, BACKGROUND_Y_TRANSLATE);
         g.translate(0, BACKGROUND_Y_TRANSLATE);
         if (state != STATE_TROPHY_SCREEN) {
            g.drawImage(background, sHWidth, sHHeight, Graphics.HCENTER | Graphics.VCENTER);
         }

         g.translate(0, -BACKGROUND_Y_TRANSLATE);
      }

      Font_UI.setGraphics(g);
      switch(state) {
      case STATE_SELECT_TEAM1:
      case STATE_SELECT_TEAM2:
         this.drawTeamSelection(g);
         break;
      case STATE_LEADER_BOARD:
         this.drawLeaderBoard(g);
         break;
      case STATE_VS_SCREEN:
         this.drawVSScreen(g);
         break;
      case STATE_KICK_SPIN_SELECT:
      case STATE_KICK_DIRECTION_SELECT:
      case STATE_KICK_POWER_SELECT:
      case STATE_KICK_BALL:
      case STATE_KICK_GOAL_OR_NOGOAL:
      case STATE_BALL_KICKED_COOLDOWN:
      case STATE_DEFEND_DIRECTION_SELECT:
      case STATE_DEFEND_CPU_KICK_COUNTDOWN:
      case STATE_DEFEND_CPU_KICK_BALL:
      case STATE_DEFEND_GOAL_OR_NOGOAL:
         this.drawGame(g);
         break;
      case STATE_ROUND_WON:
      case STATE_ROUND_LOST:
         this.drawGame(g);
         this.drawRoundEndScreen(g, this.currentPlayerScore > this.currentCPUScore);
         break;
      case STATE_TROPHY_SCREEN:
         this.drawTrophyScreen(g);
         break;
      case STATE_SETTINGS:
         this.drawBanner(g);
         this.drawNet(g);
         global.draw_menu(g, sHWidth, GAME_MENU_TOP);
         break;
      // The paused screen draws the background without the shift, under the pause overlay.
      case STATE_PAUSED:
         g.drawImage(background, sHWidth, sHHeight, Graphics.HCENTER | Graphics.VCENTER);
         global.drawPause(g);
      }

      // Menu screens and round-end screens show the Next softkey image in the bottom-left corner,
      // except team selection, where pointerReleased also ignores the softkey corners.
      if (state <= STATE_VS_SCREEN || state == STATE_ROUND_WON || state == STATE_ROUND_LOST) {
         if (this.tutorialNextButton == null) {
            this.tutorialNextButton = Globals.loadImage("softkey_next.png");
         }

         if (state != STATE_SELECT_TEAM1) {
            g.drawImage(this.tutorialNextButton, 0, sHeight, Graphics.BOTTOM | Graphics.LEFT);
         }
      }

   }

   private void drawTeamSelection(Graphics g) {
      g.setColor(COLOR_WHITE);
      this.font = font_big;
      this.font.drawString(GAME_STRINGS[GAME_COUNTRY_SELECT][Globals.selectLang], sHWidth, GAME_BACKGROUND_TITLE_Y, Graphics.HCENTER | Graphics.VCENTER);
      global.draw_menu(g, sHWidth, GAME_MENU_TEAM_SELECTION_TOP);
   }

   /**
    * Draws the bracket around the selection. Each box's screen position is its board position
    * minus the scroll. Only boxes that touch the visible area are drawn, while every connector is
    * drawn and left to the clip.
    */
   private void drawLeaderBoard(Graphics g) {
      if (this.leaderBoard != null && this.leaderBoardBoxPos != null) {
         g.setClip(0, 0, sWidth, sHeight);
         g.setColor(COLOR_WHITE);
         this.font = font_big;
         // Round titles sit at GAME_STRINGS rows 1 to 4, one past currentGroup.
         this.font.drawString(GAME_STRINGS[this.currentGroup + 1][Globals.selectLang], sHWidth, GAME_BACKGROUND_TITLE_Y, Graphics.HCENTER | Graphics.VCENTER);
         // Clips to the menu area, so boxes scrolled upward do not cover the title.
         g.setClip(0, GAME_MENU_TOP, sWidth, GAME_MENU_SIZE);

         for(int i = 0; i < this.leaderBoard.length; ++i) {
            for(int j = 0; j < this.leaderBoard[i].length; ++j) {
               int xPos = this.leaderBoardBoxPos[i][j][0] - this.leaderBoardScrollX;
               int yPos = this.leaderBoardBoxPos[i][j][1] - this.leaderBoardScrollY;
               if (i < this.leaderBoard.length - 1) {
                  // Matches 2k and 2k + 1 feed match k of the next round, and j >> 1 gives that
                  // match, so match 5 joins match 2.
                  this.drawLeaderBoardConnector(g, i, j, i + 1, j >> 1);
               }

               if (xPos < sWidth && xPos + LEADER_BOX_WIDTH > 0 && yPos < sHeight && yPos + LEADER_BOX_HEIGHT > GAME_MENU_TOP) {
                  int colour;
                  // Orange for the selected box, black for the player's own matches, grey for the
                  // rest.
                  if (i == this.selectedGroup && j == this.selectedMatch) {
                     colour = COLOR_ORANGE;
                  } else if (this.team1 == this.leaderBoard[i][j][0] || this.team1 == this.leaderBoard[i][j][1]) {
                     colour = COLOR_BLACK;
                  } else {
                     colour = COLOR_GREY;
                  }

                  this.drawLeaderBoardBox(g, this.leaderBoard[i][j][0], this.leaderBoard[i][j][1], xPos, yPos, colour);
               }
            }
         }

         g.setClip(0, 0, sWidth, sHeight);
      }

   }

   /**
    * Joins a box to the box its winner moves into. A 6 pixel bar runs right from the start box's
    * right edge, 80 pixels below its top, to x 147 inside the end box; a vertical bar then meets
    * the end box.
    */
   private void drawLeaderBoardConnector(Graphics g, int startGroupID, int startMatchID, int endGroupID, int endMatchID) {
      int startX = this.leaderBoardBoxPos[startGroupID][startMatchID][0] + LEADER_BOX_WIDTH - this.leaderBoardScrollX;
      int startY = this.leaderBoardBoxPos[startGroupID][startMatchID][1] + 80 - this.leaderBoardScrollY;
      int endX = this.leaderBoardBoxPos[endGroupID][endMatchID][0] + 147 - this.leaderBoardScrollX;
      int endY = this.leaderBoardBoxPos[endGroupID][endMatchID][1] - this.leaderBoardScrollY;
      int halfLineWidth = 3;
      g.setColor(COLOR_WHITE);
      g.fillRect(startX, startY - halfLineWidth, endX - startX, halfLineWidth + halfLineWidth);
      // If the start point is below the end box's top, the vertical bar rises to the end box's
      // bottom edge; otherwise it drops from the start point to the end box's top.
      if (startY > endY) {
         endY += LEADER_BOX_HEIGHT;
         g.fillRect(endX - halfLineWidth, endY, halfLineWidth + halfLineWidth, startY - endY + halfLineWidth);
      } else {
         g.fillRect(endX - halfLineWidth, startY - halfLineWidth, halfLineWidth + halfLineWidth, endY - startY + halfLineWidth);
      }

   }

   /**
    * Draws one match: a filled body inset by 2 pixels inside two rounded outlines, team1's flag
    * and name at the top left, and team2's right-aligned at the bottom right. A negative id, an
    * undecided side, leaves its slot empty. The flag positions assume the TOP | LEFT anchor set
    * when the bracket opens.
    */
   private void drawLeaderBoardBox(Graphics g, int team1, int team2, int x, int y, int boxColour) {
      g.setColor(boxColour);
      g.fillRect(x + 2, y + 2, 290, 156);
      g.setColor(COLOR_WHITE);
      g.drawRoundRect(x, y, LEADER_BOX_WIDTH, LEADER_BOX_HEIGHT, LEADER_BOX_CORNER_RADIUS, LEADER_BOX_CORNER_RADIUS);
      g.drawRoundRect(x + 1, y + 1, 292, 158, 10, 10);
      g.setColor(COLOR_WHITE);
      int xPos = x + LEADER_BOX_CONTENT_BORDER_X;
      int yPos = y + LEADER_BOX_CONTENT_BORDER_Y;
      if (this.countryIcons != null && team1 >= 0) {
         this.countryIcons.setFrame(team1);
         this.countryIcons.draw(g, xPos, yPos, 0);
         this.font.drawString(COUNTRY_SELECT[team1], this.countryIcons.getWidth() + xPos + LEADER_BOX_TEXT_PAD, (this.countryIcons.getHeight() >> 1) + yPos, Graphics.LEFT | Graphics.VCENTER);
      }

      xPos = x + LEADER_BOX_WIDTH - LEADER_BOX_CONTENT_BORDER_X;
      yPos = y + LEADER_BOX_HEIGHT - LEADER_BOX_CONTENT_BORDER_Y;
      if (this.countryIcons != null && team2 >= 0) {
         this.countryIcons.setFrame(team2);
         this.countryIcons.draw(g, xPos - this.countryIcons.getWidth(), yPos - this.countryIcons.getHeight(), 0);
         this.font.drawString(COUNTRY_SELECT[team2], xPos - this.countryIcons.getWidth() - LEADER_BOX_TEXT_PAD, yPos - (this.countryIcons.getHeight() >> 1), Graphics.RIGHT | Graphics.VCENTER);
      }

   }

   /**
    * Shows the match: the title, the VS image centred, team1's name at y 76 with its flag below,
    * and team2's name on the bottom edge with its flag above. VSIcon exists only in this state;
    * stateChange loads it on entry and drops it on leaving.
    */
   private void drawVSScreen(Graphics g) {
      g.setColor(COLOR_WHITE);
      this.font = font_big;
      this.font.drawString(GAME_STRINGS[GAME_MATCH][Globals.selectLang], sHWidth, GAME_BACKGROUND_TITLE_Y, Graphics.HCENTER | Graphics.VCENTER);
      g.drawImage(this.VSIcon, sHWidth, sHHeight + (this.VSIcon.getHeight() >> 2) + 5, Graphics.HCENTER | Graphics.VCENTER);
      if (this.countryIcons != null) {
         g.setColor(COLOR_WHITE);
         int yPos = 76;
         this.font.drawString(COUNTRY_SELECT[this.team1], sHWidth, yPos, Graphics.TOP | Graphics.HCENTER);
         this.countryIcons.setFrame(this.team1);
         this.countryIcons.draw(g, sHWidth, yPos + this.font.getHeight() + 16, 0);
         yPos = sHeight - 16;
         this.font.drawString(COUNTRY_SELECT[this.team2], sHWidth, yPos, Graphics.BOTTOM | Graphics.HCENTER);
         this.countryIcons.setFrame(this.team2);
         this.countryIcons.draw(g, sHWidth, yPos - (this.font.getHeight() + 16 + this.countryIcons.getHeight()), 0);
      }

   }

   /**
    * Draws the play field in layers that depend on depth. After a goal, during its cooldown and
    * result screen, the order is banner, net, ball, keeper. Otherwise a ball in front of the net
    * plane, or one that hit a post, is drawn over the net and keeper. Past the net plane it is
    * drawn under the banner and net when behind the net and over them otherwise, with the keeper
    * on top. State overlays, HUD and softkey images come last.
    */
   public void drawGame(Graphics g) {
      if ((state != STATE_BALL_KICKED_COOLDOWN || !this.isLastKickedGoal) && ((state != STATE_KICK_GOAL_OR_NOGOAL && state != STATE_DEFEND_GOAL_OR_NOGOAL) || !this.isLastKickedGoal)) {
         if (this.ballZ >> 8 < NET_Z_POS || this.collidedWithPost) {
            if (this.goalie != null || this.isTrainingMode) {
               this.drawBanner(g);
               this.drawNet(g);
               // The tutorial hides the keeper during its kick lessons and shows the target during
               // the try-kick step. Training shows the three VVZ sprites instead of a keeper.
               if (!this.isTutorialMode || this.tutorialState == TUTORIAL_COMPLETE || this.tutorialState == TUTORIAL_TRY_AGAIN_GOALIE || this.tutorialState == TUTORIAL_TRY_GOALIE || this.tutorialState == TUTORIAL_GOALIE_EXPLANATION_COUNTDOWN || this.tutorialState == TUTORIAL_GOALIE_EXPLANATION_JUMPING || this.tutorialState == TUTORIAL_GOALIE_EXPLANATION_JUMPING_2) {
                  if (!this.isTrainingMode) {
                     // During the jump lessons one arrow is drawn above the keeper, and two more
                     // beside it using transforms 6 and 5.
                     if (this.isTutorialMode && (this.tutorialState == TUTORIAL_GOALIE_EXPLANATION_JUMPING || this.tutorialState == TUTORIAL_GOALIE_EXPLANATION_JUMPING_2)) {
                        g.drawImage(this.jumpingArrowImage, sHWidth, this.goalie.yPos() - this.goalie.getHeight(), Graphics.BOTTOM | Graphics.HCENTER);
                        g.drawRegion(this.jumpingArrowImage, 0, 0, this.jumpingArrowImage.getWidth(), this.jumpingArrowImage.getHeight(), 6, this.goalie.xPos() - this.goalie.getWidth(), this.goalie.yPos(), Graphics.BOTTOM | Graphics.RIGHT);
                        g.drawRegion(this.jumpingArrowImage, 0, 0, this.jumpingArrowImage.getWidth(), this.jumpingArrowImage.getHeight(), 5, this.goalie.xPos() + this.goalie.getWidth(), this.goalie.yPos(), Graphics.BOTTOM | Graphics.LEFT);
                     }

                     this.goalie.draw(g);
                  } else {
                     this.drawVVZ(g);
                  }
               } else if (this.tutorialState == TUTORIAL_TRY_KICK) {
                  g.drawImage(this.tutorialTargetImage, this.tutorialTargetX, this.tutorialTargetY, Graphics.HCENTER | Graphics.VCENTER);
               }
            }

            this.drawBall(g);
         } else {
            // Once the ball is past the goal line it is drawn behind or in front of the net
            if (this.ballBehindNet) {
               this.drawBall(g);
               this.drawBanner(g);
               this.drawNet(g);
            } else {
               this.drawBanner(g);
               this.drawNet(g);
               this.drawBall(g);
            }

            if (!this.isTutorialMode || this.tutorialState == TUTORIAL_COMPLETE || this.tutorialState == TUTORIAL_TRY_AGAIN_GOALIE || this.tutorialState == TUTORIAL_TRY_GOALIE) {
               if (!this.isTrainingMode) {
                  if (this.goalie != null) {
                     this.goalie.draw(g);
                  }
               } else {
                  this.drawVVZ(g);
               }
            } else if (this.tutorialState == TUTORIAL_TRY_KICK) {
               g.drawImage(this.tutorialTargetImage, this.tutorialTargetX, this.tutorialTargetY, Graphics.HCENTER | Graphics.VCENTER);
            }
         }
      } else {
         this.drawBanner(g);
         this.drawNet(g);
         this.drawBall(g);
         if (!this.isTutorialMode || this.tutorialState == TUTORIAL_TRY_GOALIE || this.tutorialState == TUTORIAL_TRY_AGAIN_GOALIE || this.tutorialState == TUTORIAL_COMPLETE) {
            if (this.isTrainingMode) {
               this.drawVVZ(g);
            } else if (this.goalie != null) {
               this.goalie.draw(g);
            }
         } else if (this.tutorialState == TUTORIAL_TRY_KICK) {
            g.drawImage(this.tutorialTargetImage, this.tutorialTargetX, this.tutorialTargetY, Graphics.HCENTER | Graphics.VCENTER);
         }
      }

      switch(state) {
      case STATE_KICK_SPIN_SELECT:
         if (this.isTutorialMode) {
            if (this.tutorialState == TUTORIAL_SPIN_EXPLANATION) {
               g.drawImage(this.tutorialArrows, sHWidth, sHHeight, Graphics.HCENTER | Graphics.VCENTER);
               // The spin lesson box sits just above the spin aimer: its height plus the arrow
               // image's height above spinAimerY.
               this.drawTutorialTextbox(g, TEXTBOX_SPIN_EXPLANATION_X, this.spinAimerY - this.tutorialTextboxArrow.getHeight() - this.tutorialTextboxHeight, TEXTBOX_SPIN_EXPLANATION_WIDTH, this.tutorialTextboxHeight, true, this.spinAimerX, this.spinAimerY);
            } else if (this.tutorialState == TUTORIAL_TRY_KICK && this.showTryItText) {
               this.drawTutorialTextbox(g, TEXTBOX_SPIN_EXPLANATION_X, TEXTBOX_SPIN_EXPLANATION_Y, TEXTBOX_SPIN_EXPLANATION_WIDTH, this.tutorialTextboxHeight, false, -1, -1);
            }
         }
         break;
      case STATE_KICK_DIRECTION_SELECT:
         if (this.isTutorialMode && this.tutorialState == TUTORIAL_DIRECTION_EXPLANATION) {
            g.drawImage(this.tutorialArrows, sHWidth, sHHeight, Graphics.HCENTER | Graphics.VCENTER);
            // The direction lesson box sits above a strip at the bottom edge as tall as the
            // direction bar image plus 10 pixels.
            this.drawTutorialTextbox(g, 40, sHeight - this.directionBarUnderlay.getHeight() - 10 - this.tutorialTextboxArrow.getHeight() - this.tutorialTextboxHeight, 240, this.tutorialTextboxHeight, true, sHWidth, sHeight - this.directionBarUnderlay.getHeight() - 10);
         }
         break;
      case STATE_KICK_POWER_SELECT:
         if (this.isTutorialMode && this.tutorialState == TUTORIAL_POWER_EXPLANATION) {
            g.drawImage(this.tutorialCurve, sHWidth, sHHeight, Graphics.HCENTER | Graphics.VCENTER);
            this.drawTutorialTextbox(g, TEXTBOX_POWER_EXPLANATION_X, TEXTBOX_POWER_EXPLANATION_Y, TEXTBOX_POWER_EXPLANATION_WIDTH, this.tutorialTextboxHeight, true, 10 + this.powerBarUnderlay.getWidth(), TEXTBOX_POWER_EXPLANATION_Y + this.tutorialTextboxHeight / 2);
         }
         break;
      case STATE_KICK_GOAL_OR_NOGOAL:
      case STATE_DEFEND_GOAL_OR_NOGOAL:
         // Once the tutorial is complete, its closing text replaces the result image.
         if (this.isTutorialMode && this.tutorialState == TUTORIAL_COMPLETE) {
            this.drawTutorialTextbox(g, 40, 273, 240, this.tutorialTextboxHeight, false, -1, -1);
         } else {
            this.drawGoalOrNogoal(g);
         }
         break;
      case STATE_DEFEND_DIRECTION_SELECT:
         this.crosshair.draw(g, this.crosshairX >> 8, this.crosshairY >> 8, 0);
         break;
      case STATE_DEFEND_CPU_KICK_COUNTDOWN:
         this.drawCountDown(g);
         if (this.isTutorialMode) {
            if (this.tutorialState == TUTORIAL_GOALIE_EXPLANATION_COUNTDOWN) {
               System.out.println("++++++++++ tutorialTextboxHeight: " + this.tutorialTextboxHeight);
               if (this.number_image == null) {
                  this.number_image = Globals.loadImage("3.png");
               }

               this.drawTutorialTextbox(g, 40, TEXTBOX_COUNTDOWN_EXPLANATION_Y, 240, this.tutorialTextboxHeight, false, sHWidth, sHeight - 2 - this.number_image.getHeight());
            } else if (this.tutorialState == TUTORIAL_TRY_AGAIN_GOALIE) {
               this.drawTutorialTextbox(g, 40, 273, 240, this.tutorialTextboxHeight, false, -1, -1);
            }
         }
         break;
      case STATE_DEFEND_CPU_KICK_BALL:
         if (this.isTutorialMode && (this.tutorialState == TUTORIAL_GOALIE_EXPLANATION_JUMPING || this.tutorialState == TUTORIAL_GOALIE_EXPLANATION_JUMPING_2)) {
            this.drawTutorialTextbox(g, 40, TEXTBOX_JUMPING_EXPLANATION_Y, 240, this.tutorialTextboxHeight, false, -1, -1);
         }
      }

      // The HUD with flags and kick icons is drawn only in tournament play.
      if (!this.isTrainingMode && !this.isTutorialMode) {
         this.drawHUD(g);
      }

      if (this.tutorialNextButton == null) {
         this.tutorialNextButton = Globals.loadImage("softkey_next.png");
      }

      if (this.isTutorialMode || state == STATE_TROPHY_SCREEN) {
         g.setClip(0, 0, sWidth, sHeight);
         g.drawImage(this.tutorialNextButton, 0, sHeight, Graphics.BOTTOM | Graphics.LEFT);
      }

      if (this.tutorialMenuButton == null) {
         this.tutorialMenuButton = Globals.loadImage("softkey_menu.png");
      }

      // The Menu softkey image is drawn on every play screen except round end and the trophy.
      if (state != STATE_ROUND_WON && state != STATE_ROUND_LOST && state != STATE_TROPHY_SCREEN) {
         g.drawImage(this.tutorialMenuButton, sWidth, sHeight, Graphics.BOTTOM | Graphics.RIGHT);
      }

   }

   /**
    * Draws a framed text box whose inner area is x, y, width, height. The corner image is placed
    * at the four corners with transforms 0, 5, 3 and 6, and border tiles run along the edges
    * outside the area. The area is then filled with TUTORIAL_TEXTBOX_BG_COLOUR, and tutorialText
    * is written from its top-left corner with the current font.
    */
   private void drawTutorialTextbox(Graphics g, int x, int y, int width, int height, boolean drawArrow, int arrowXdest, int arrowYdest) {
      g.drawImage(this.tutorialTextboxCorner, x, y, Graphics.BOTTOM | Graphics.RIGHT);
      g.drawRegion(this.tutorialTextboxCorner, 0, 0, this.tutorialTextboxCorner.getWidth(), this.tutorialTextboxCorner.getHeight(), 5, x + width, y - this.tutorialTextboxCorner.getHeight(), Graphics.TOP | Graphics.LEFT);
      g.drawRegion(this.tutorialTextboxCorner, 0, 0, this.tutorialTextboxCorner.getWidth(), this.tutorialTextboxCorner.getHeight(), 3, x + width, y + height, Graphics.TOP | Graphics.LEFT);
      g.drawRegion(this.tutorialTextboxCorner, 0, 0, this.tutorialTextboxCorner.getWidth(), this.tutorialTextboxCorner.getHeight(), 6, x - this.tutorialTextboxCorner.getWidth(), y + height, Graphics.TOP | Graphics.LEFT);

      // Top tiles are anchored at their right edge at currentX. The bottom copies use transform 3
      // with a top-left anchor one width earlier, so they cover the same columns.
      for(int currentX = x + this.tutorialTextboxBorder.getWidth(); currentX < x + width; currentX += this.tutorialTextboxBorder.getWidth()) {
         g.drawImage(this.tutorialTextboxBorder, currentX, y, Graphics.BOTTOM | Graphics.RIGHT);
         g.drawRegion(this.tutorialTextboxBorder, 0, 0, this.tutorialTextboxBorder.getWidth(), this.tutorialTextboxBorder.getHeight(), 3, currentX - this.tutorialTextboxBorder.getWidth(), y + height, Graphics.TOP | Graphics.LEFT);
      }

      g.drawImage(this.tutorialTextboxBorder, x + width, y, Graphics.BOTTOM | Graphics.RIGHT);
      g.drawRegion(this.tutorialTextboxBorder, 0, 0, this.tutorialTextboxBorder.getWidth(), this.tutorialTextboxBorder.getHeight(), 3, x + width - this.tutorialTextboxBorder.getWidth(), y + height, Graphics.TOP | Graphics.LEFT);

      int currentY;
      // The side edges use the border image turned with transforms 5 and 6, stepped by the border
      // width down the box.
      for(currentY = y + this.tutorialTextboxBorder.getWidth(); currentY < y + height; currentY += this.tutorialTextboxBorder.getWidth()) {
         g.drawRegion(this.tutorialTextboxBorder, 0, 0, this.tutorialTextboxBorder.getWidth(), this.tutorialTextboxBorder.getHeight(), 5, x + width, currentY - this.tutorialTextboxBorder.getHeight(), Graphics.TOP | Graphics.LEFT);
         g.drawRegion(this.tutorialTextboxBorder, 0, 0, this.tutorialTextboxBorder.getWidth(), this.tutorialTextboxBorder.getHeight(), 6, x - this.tutorialTextboxBorder.getWidth(), currentY - this.tutorialTextboxCorner.getHeight(), Graphics.TOP | Graphics.LEFT);
      }

      g.drawRegion(this.tutorialTextboxBorder, 0, 0, this.tutorialTextboxBorder.getWidth(), this.tutorialTextboxBorder.getHeight(), 5, x + width, y + height - this.tutorialTextboxBorder.getHeight(), Graphics.TOP | Graphics.LEFT);
      g.drawRegion(this.tutorialTextboxBorder, 0, 0, this.tutorialTextboxBorder.getWidth(), this.tutorialTextboxBorder.getHeight(), 6, x - this.tutorialTextboxBorder.getWidth(), y + height - this.tutorialTextboxCorner.getHeight(), Graphics.TOP | Graphics.LEFT);
      g.setColor(TUTORIAL_TEXTBOX_BG_COLOUR);
      g.fillRect(x, y, width, height);
      g.setColor(COLOR_WHITE);
      currentY = y;

      // Text lines are stacked down from the box's top edge, one font height apart.
      for(int i = 0; i < this.tutorialText.length; ++i) {
         this.font.drawString(this.tutorialText[i], x, currentY, Graphics.TOP | Graphics.LEFT);
         currentY += this.font.getHeight();
      }

   }

   /**
    * Pre-renders the two team name plates into off-screen images: team1's name left-aligned,
    * team2's right-aligned, both over the country underlay image.
    */
   private void createHUD() {
      if (this.HUDCountryOverlay == null) {
         this.HUDCountryOverlay = Globals.loadImage("HUD_country_underlay.png");
      }

      this.team1CountryDisplay = Image.createImage(this.HUDCountryOverlay.getWidth(), this.HUDCountryOverlay.getHeight());
      Graphics team1_g = this.team1CountryDisplay.getGraphics();
      team1_g.drawImage(this.HUDCountryOverlay, 0, 0, Graphics.TOP | Graphics.LEFT);
      this.font = font_text;
      // Points shared text drawing at the plate image. draw resets it to the screen at the start
      // of every frame, so text drawn after this point in the same frame would land on the plate.
      Font_UI.setGraphics(team1_g);
      team1_g.setColor(COLOR_WHITE);
      // Names are wrapped to the plate width less 25 pixels. A wrapped name puts its first two
      // lines above and below the plate's middle, and any further line is not drawn.
      String[] team1text = this.font.breakString(COUNTRY_SELECT[this.team1], this.HUDCountryOverlay.getWidth() - 25);
      if (team1text.length > 1) {
         this.font.drawString(team1text[0], 1, this.HUDCountryOverlay.getHeight() >> 1, Graphics.BOTTOM | Graphics.LEFT);
         this.font.drawString(team1text[1], 1, this.HUDCountryOverlay.getHeight() >> 1, Graphics.TOP | Graphics.LEFT);
      } else {
         this.font.drawString(COUNTRY_SELECT[this.team1], 1, this.HUDCountryOverlay.getHeight() >> 1, Graphics.LEFT | Graphics.VCENTER);
      }

      this.team2CountryDisplay = Image.createImage(this.HUDCountryOverlay.getWidth(), this.HUDCountryOverlay.getHeight());
      Graphics team2_g = this.team2CountryDisplay.getGraphics();
      team2_g.drawImage(this.HUDCountryOverlay, 0, 0, Graphics.TOP | Graphics.LEFT);
      this.font = font_text;
      Font_UI.setGraphics(team2_g);
      team2_g.setColor(COLOR_WHITE);
      String[] team2text = this.font.breakString(COUNTRY_SELECT[this.team2], this.HUDCountryOverlay.getWidth() - 25);
      if (team2text.length > 1) {
         this.font.drawString(team2text[0], this.HUDCountryOverlay.getWidth() - 1, this.HUDCountryOverlay.getHeight() >> 1, Graphics.BOTTOM | Graphics.RIGHT);
         this.font.drawString(team2text[1], this.HUDCountryOverlay.getWidth() - 1, this.HUDCountryOverlay.getHeight() >> 1, Graphics.TOP | Graphics.RIGHT);
      } else {
         this.font.drawString(COUNTRY_SELECT[this.team2], this.HUDCountryOverlay.getWidth() - 1, this.HUDCountryOverlay.getHeight() >> 1, Graphics.RIGHT | Graphics.VCENTER);
      }

   }

   /**
    * Builds the plates on first use, then draws them at y 12, each with its flag overlapping the
    * plate's inner 30 pixels, and the kick icon rows below.
    */
   private void drawHUD(Graphics g) {
      if (this.team1CountryDisplay == null || this.team2CountryDisplay == null) {
         this.createHUD();
      }

      g.drawImage(this.team1CountryDisplay, 0, 12, Graphics.TOP | Graphics.LEFT);
      this.countryIcons.setFrame(this.team1);
      // The anchor is set on every call, because the bracket and match screens leave the shared
      // flag sprite with other anchors.
      this.countryIcons.setAnchor(Graphics.HCENTER | Graphics.VCENTER);
      this.countryIcons.draw(g, this.team1CountryDisplay.getWidth() + ((this.countryIcons.getWidth() >> 1) - 30), (this.team1CountryDisplay.getHeight() >> 1) + 12, 0);
      int xPos = 0;

      int i;
      // Player icons run right from the left edge and computer icons left from the right edge,
      // each step the cross icon's height. 0 shows a cross, 1 a tick and anything else the empty
      // slot.
      for(i = 0; i < NUMBER_OF_KICKS_PER_ROUND; ++i) {
         if (this.currentTeamScores[0][i] == 0) {
            g.drawImage(this.HUDCross, xPos, HUD_SCORES_Y, Graphics.BOTTOM | Graphics.LEFT);
         } else if (this.currentTeamScores[0][i] == 1) {
            g.drawImage(this.HUDTick, xPos, HUD_SCORES_Y, Graphics.BOTTOM | Graphics.LEFT);
         } else {
            g.drawImage(this.HUDEmpty, xPos, HUD_SCORES_Y, Graphics.BOTTOM | Graphics.LEFT);
         }

         xPos += this.HUDCross.getHeight();
      }

      g.drawImage(this.team2CountryDisplay, sWidth, 12, Graphics.TOP | Graphics.RIGHT);
      this.countryIcons.setFrame(this.team2);
      this.countryIcons.setAnchor(Graphics.HCENTER | Graphics.VCENTER);
      this.countryIcons.draw(g, sWidth - this.team2CountryDisplay.getWidth() - ((this.countryIcons.getWidth() >> 1) - 30), (this.team1CountryDisplay.getHeight() >> 1) + 12, 0);
      xPos = sWidth;

      for(i = 0; i < NUMBER_OF_KICKS_PER_ROUND; ++i) {
         if (this.currentTeamScores[1][i] == 0) {
            g.drawImage(this.HUDCross, xPos, HUD_SCORES_Y, Graphics.BOTTOM | Graphics.RIGHT);
         } else if (this.currentTeamScores[1][i] == 1) {
            g.drawImage(this.HUDTick, xPos, HUD_SCORES_Y, Graphics.BOTTOM | Graphics.RIGHT);
         } else {
            g.drawImage(this.HUDEmpty, xPos, HUD_SCORES_Y, Graphics.BOTTOM | Graphics.RIGHT);
         }

         xPos -= this.HUDCross.getHeight();
      }

   }

   /**
    * Draws the overlay image that the round-end entry in stateChange loaded.
    */
   private void drawRoundEndScreen(Graphics g, boolean playerWon) {
      g.drawImage(this.currentFrameImage, sWidth >> 1, sHeight >> 1, Graphics.HCENTER | Graphics.VCENTER);
   }

   /**
    * The background hangs from the bottom edge, shifted down by the pan offset, so panning reveals
    * the image's upper part. Fireworks and the trophy appear once the pan has finished.
    */
   private void drawTrophyScreen(Graphics g) {
      g.drawImage(background, 0, sHeight + this.trophyScreenBackgroundYOffset, Graphics.BOTTOM | Graphics.LEFT);
      if (this.panningComplete) {
         int i;
         for(i = 0; i < this.fireworks.size(); ++i) {
            ((FireworkAnim)this.fireworks.elementAt(i)).draw(g);
         }

         g.drawImage(this.trophyImage, sHWidth, sHHeight, Graphics.HCENTER | Graphics.VCENTER);
      }

      if (this.tutorialNextButton == null) {
         this.tutorialNextButton = Globals.loadImage("softkey_next.png");
      }

      g.drawImage(this.tutorialNextButton, 0, sHeight, Graphics.BOTTOM | Graphics.LEFT);
   }

   private void drawBall(Graphics g) {
      if (this.ballShadow != null) {
         // The shadow ignores height. It is placed at height 0 at a depth pulled back by twice the
         // ball sprite's width (width << 9 is width × 2 in 24.8 units), so it sits slightly below
         // the ball's ground point.
         this.ballShadow.draw(g, (int)(this.ballX >> 8), SOCCERBALL_Y - this.convert3DCoordTo2D(0L, this.ballZ - ((long)this.soccerballAnimations[this.currentBallSize].getWidth() << 9)), 0);
      }

      // At size index 0 the ball is drawn only while ballZ is at most 49493; larger sizes are
      // always drawn.
      if ((this.currentBallSize != 0 || this.ballZ <= 49493L) && this.soccerballAnimations != null) {
         this.soccerballAnimations[this.currentBallSize].draw(g, (int)(this.ballX >> 8), SOCCERBALL_Y - this.convert3DCoordTo2D(this.ballY, this.ballZ), 0);
      }

   }

   /**
    * The net and banner are drawn with the same 13 pixel shift as the background and undo it
    * afterwards, leaving the graphics origin as it was.
    */
   private void drawNet(Graphics g) {
      g.translate(0, BACKGROUND_Y_TRANSLATE);
      if (this.netOverlay == null) {
         this.netOverlay = Globals.loadImage("net.png");
      }

      g.drawImage(this.netOverlay, 0, NET_Y_COORD, Graphics.BOTTOM | Graphics.LEFT);
      g.translate(0, -BACKGROUND_Y_TRANSLATE);
   }

   private void drawBanner(Graphics g) {
      g.translate(0, BACKGROUND_Y_TRANSLATE);
      if (this.bannerOverlay == null) {
         this.bannerOverlay = Globals.loadImage("banner.png");
      }

      // Tiles from bannerXOffset across a 320 pixel width.
      for(int x = this.bannerXOffset; x < 320; x += this.bannerOverlay.getWidth()) {
         g.drawImage(this.bannerOverlay, x, BANNER_Y_COORD, Graphics.TOP | Graphics.LEFT);
      }

      g.translate(0, -BACKGROUND_Y_TRANSLATE);
   }

   /**
    * Advances the banner by the carried thousandths. Once the offset reaches a full banner width,
    * it jumps back by that width; the tiles repeat, so the jump looks seamless. This needs
    * bannerOverlay, which kick setup loads.
    */
   private void moveBanner(int frameTime) {
      this.bannerMoveRemainder += frameTime * BANNER_MOVESPEED;
      int increment = this.bannerMoveRemainder / 1000;
      this.bannerMoveRemainder %= 1000;
      this.bannerXOffset -= increment;
      if (Math.abs(this.bannerXOffset) >= this.bannerOverlay.getWidth()) {
         this.bannerXOffset += this.bannerOverlay.getWidth();
      }

   }

   /**
    * Draws the three VVZ sprites at their shared positions, each with its hit transform.
    */
   private void drawVVZ(Graphics g) {
      this.VVZBlue.draw(g, VVZBlueXPos, VVZYPos, this.VVZBlueTransform);
      this.VVZGreen.draw(g, VVZGreenXPos, VVZYPos, this.VVZGreenTransform);
      this.VVZRed.draw(g, VVZRedXPos, VVZYPos, this.VVZRedTransform);
   }

   private void tickVVZ(int frameTime) {
      this.VVZBlue.tick(frameTime);
      this.VVZGreen.tick(frameTime);
      this.VVZRed.tick(frameTime);
   }

   /**
    * Fills a vertical bar from the bottom. fillHeight is power / maxPower of the inner height
    * (height - 4), computed in 8-bit fractions: power 50 of 100 with height 104 gives 128 × 100 >>
    * 8 = 50 pixels. Overlay tiles are stacked down from the top of the fill, clipped to the
    * underlay.
    */
   private void drawPowerBar(Graphics g, int xPos, int yPos, int width, int height, int power, int maxPower) {
      g.drawImage(this.powerBarUnderlay, xPos, yPos, Graphics.TOP | Graphics.LEFT);
      int fillHeight = (power << 8) / maxPower * (height - 4) >> 8;
      g.setClip(xPos, yPos, this.powerBarUnderlay.getWidth(), this.powerBarUnderlay.getHeight());

      for(int y = yPos + height - fillHeight; y <= yPos + height; y += this.powerBarOverlay.getHeight()) {
         g.drawImage(this.powerBarOverlay, xPos, y, Graphics.TOP | Graphics.LEFT);
      }

      g.setClip(0, 0, sWidth, sHeight);
   }

   /**
    * Shows direction as a fill out from a 2 pixel centre marker. Negative values are scaled
    * against the negative minimum and positive ones against the maximum, so both give a positive
    * width. -50 against -100 on a 200 pixel bar gives 128 × 100 >> 8 = 50 pixels left of centre.
    * The fill is capped at half the width less 2.
    */
   private void drawDirectionSelectBar(Graphics g, int xPos, int yPos, int width, int height, int direction, int minDirection, int maxDirection) {
      int middleMarkerHeight = height + 8;
      int middleMarkerWidth = 2;
      int middleMarkerX = xPos + (width >> 1);
      int middleMarkerY = yPos - 4;
      g.drawImage(this.directionBarUnderlay, xPos, yPos, Graphics.TOP | Graphics.LEFT);
      int fillWidth;
      if (direction < 0) {
         fillWidth = (direction << 8) / minDirection * (width / 2) >> 8;
         if (fillWidth > width / 2 - 2) {
            fillWidth = width / 2 - 2;
         }

         g.drawImage(this.directionBarOverlay, middleMarkerX - 1 - fillWidth, yPos, Graphics.TOP | Graphics.LEFT);
      } else if (direction > 0) {
         fillWidth = (direction << 8) / maxDirection * (width / 2) >> 8;
         if (fillWidth > width / 2 - 2) {
            fillWidth = width / 2 - 2;
         }

         // Right-hand fill: the overlay's right edge sits fill pixels past the marker's right
         // side.
         g.drawImage(this.directionBarOverlay, middleMarkerX + middleMarkerWidth + fillWidth, yPos, Graphics.TOP | Graphics.RIGHT);
      }

      g.setColor(COLOR_WHITE);
      g.fillRect(middleMarkerX, middleMarkerY, middleMarkerWidth, middleMarkerHeight);
   }

   /**
    * Draws the result image centred at three quarters of the screen height, if one is loaded.
    */
   public void drawGoalOrNogoal(Graphics g) {
      if (this.goalOrNoGoal != null) {
         g.drawImage(this.goalOrNoGoal, sHWidth, sHHeight + sHHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
      }

   }

   /**
    * Draws the countdown digit at the bottom centre. The first call on an unarmed countdown arms
    * it at 4999.
    */
   public void drawCountDown(Graphics g) {
      if (this.cpuKickCountdown == -3999L) {
         this.cpuKickCountdown = 4999L;
      }

      // Integer division picks the digit: 2500 shows 2, values from -999 to 999 show 0, and values
      // of 4000 or more, or -1000 or less, show nothing.
      int numberToDraw = (int)this.cpuKickCountdown / 1000;
      if (numberToDraw <= 3 && numberToDraw >= 0) {
         // The digit's image is loaded only when the digit changes, and it is kept in
         // number_image, which the countdown lesson also reads.
         if (this.number_image == null || numberToDraw != this.currentNumber) {
            this.currentNumber = numberToDraw;
            this.number_image = Globals.loadImage(numberToDraw + ".png");
         }

         g.drawImage(this.number_image, sWidth >> 1, sHeight - 2, Graphics.BOTTOM | Graphics.HCENTER);
      }

   }

   /**
    * The central transition. It drops the shared menu, records lastState and normalModeSavedState,
    * sets state, then runs the entry setup for the new state. Some entries call stateChange again
    * (training, tutorial, settings with a pending cooldown, tutorial results), so state and
    * lastState end at the inner call's values. It is synchronized with draw and tick, and is also
    * entered from the cooldown Timer thread.
    */
   public synchronized void stateChange(byte newState) {
      this.ignoreInput = true;
      System.out.println("newSTATE: " + newState);
      // A request to pause while already paused is dropped entirely.
      if (state != STATE_PAUSED || newState != STATE_PAUSED) {
         // The resume point is computed before the entry below switches the mode on, because
         // getStateToResumeAt answers differently once isTutorialMode or isTrainingMode is set.
         if (newState == STATE_TUTORIAL || newState == STATE_TRAINING) {
            this.stateBeforeTutorialorTraining = this.getStateToResumeAt();
            this.needsStateRestore = true;
            System.out.println("STATE BEFORE TUTORIAL: " + this.stateBeforeTutorialorTraining);
         }

         // Every change drops the shared menu; entries that need one build it again.
         if (global != null) {
            global.unloadMenu();
         }

         // Only the VS image is freed when leaving a state.
         switch(state) {
         case STATE_VS_SCREEN:
            this.VSIcon = null;
            break;
         default:
            break;
         }

         System.gc();
         if (global != null) {
            Globals.autoScroll = false;
         }

         lastState = state;
         // Records the state being left as the paused resume point, except in tutorial or
         // training, when entering training, settings or the menu, and when the old state is -1.
         if (!this.isTutorialMode && !this.isTrainingMode && newState != STATE_TRAINING && newState != STATE_SETTINGS && newState != STATE_MENU && state != -1) {
            this.normalModeSavedState = state;
            System.out.println("normalModeSavedState: " + this.normalModeSavedState);
         }

         state = newState;
         // Clears the system softkey labels; screens draw their own softkey images.
         MainCanvas.setKeyLabel(KEYLABEL_NONE, KEYLABEL_NONE);
         switch(state) {
         // Team selection starts the tournament over: both teams and the bracket are cleared, and
         // the country list is rebuilt as the menu.
         case STATE_SELECT_TEAM1:
         case STATE_SELECT_TEAM2:
            int[] menuColours = new int[]{COLOR_WHITE, COLOR_WHITE, COLOR_GREY, COLOR_RED};
            global.setMenuTheme(font_normal, font_big, menuColours, 3, MENU_ARROW_SPACER);
            this.team1 = -1;
            this.team2 = -1;
            Image[] menuButtons = new Image[2];
            menuButtons[0] = Globals.loadImage("/gbut_1.png");
            menuButtons[1] = Globals.loadImage("/gbut_2.png");
            global.setMenuButtons(menuButtons, COUNTRY_BUTTON_LEFT_EDGE_THICKNES, COUNTRY_BUTTON_RIGHT_EDGE_THICKNES);
            this.leaderBoard = null;
            background = Globals.loadImage("/gMenuBG.png");
            String[] countries = new String[COUNTRY_SELECT.length];

            for(int i = 0; i < countries.length; ++i) {
               countries[i] = COUNTRY_SELECT[i];
            }

            this.countryIcons = new DSprite(Globals.loadImage("/flags.png"), 8, 4);
            this.countryIcons.setAnchor(Graphics.BOTTOM | Graphics.HCENTER);
            global.setMenuButtonIcons(this.countryIcons, this.countryIcons, COUNTRY_BUTTON_ICON_X, COUNTRY_BUTTON_ICON_Y, 17);
            global.setMenu(null, countries, sWidth, GAME_MENU_SIZE, this.countryIcons.getHeight() + COUNTRY_BUTTON_OFFSET_TOP, COUNTRY_BUTTON_OFFSET_BASE, Globals.BUTTON_SMALL, -1, 3);
            global.selectMenuItem(this.team1);
            break;
         // Opens the bracket. The first visit after choosing a team draws a new bracket. After a
         // won round the next round is filled, unless this is a return from the menu.
         case STATE_LEADER_BOARD:
            this.font = font_normal;
            background = Globals.loadImage("/gMenuBG.png");
            if (this.leaderBoard == null) {
               this.generateLeaderBoard();
            } else if (!this.returnedFromMenu) {
               this.generateNextLeaderBoard(this.currentGroup);
            }

            if (this.leaderBoardBoxPos == null) {
               this.compileLeaderBoardPositions();
            }

            if (this.countryIcons == null) {
               this.countryIcons = new DSprite(Globals.loadImage("/flags.png"), 8, 4);
               this.countryIcons.setAnchor(Graphics.BOTTOM | Graphics.HCENTER);
               global.setMenuButtonIcons(this.countryIcons, this.countryIcons, COUNTRY_BUTTON_ICON_X, COUNTRY_BUTTON_ICON_Y, 17);
            }

            // Box drawing expects the flag anchor at the top left.
            this.countryIcons.setAnchor(Graphics.TOP | Graphics.LEFT);
            this.selectedGroup = this.currentGroup;
            System.out.println("selectedGroup: " + this.selectedGroup);
            // The view first snaps to match 0 of the current round and then scrolls to the
            // player's match, so the board visibly slides into place.
            this.selectedMatch = 0;
            this.updateLeaderBoardPosition(false);
            System.out.println("bbb");
            int match = this.findTeamInLeaderBoardGroup(this.currentGroup, this.team1);
            if (match >= 0) {
               this.selectedMatch = match;
            }

            this.updateLeaderBoardPosition(true);
            // The opponent is whichever side of the player's match is not team1; this replaces the
            // team2 set in logic_menu.
            this.team2 = this.leaderBoard[this.currentGroup][match][0];
            if (this.team2 == this.team1) {
               this.team2 = this.leaderBoard[this.currentGroup][match][1];
            }

            // The plates are rebuilt, since the opponent may have changed.
            this.createHUD();
            break;
         case STATE_VS_SCREEN:
            this.font = font_big;
            background = Globals.loadImage("/gMenuBG.png");
            this.VSIcon = Globals.loadImage("/VS.png");
            this.countryIcons.setAnchor(Graphics.TOP | Graphics.HCENTER);
            // A new match clears the kick counter, both scores and both rows of kick icons.
            this.currentKick = 0;
            this.currentPlayerScore = 0;
            this.currentCPUScore = 0;

            for(int i = 0; i < NUMBER_OF_KICKS_PER_ROUND; ++i) {
               this.currentTeamScores[0][i] = -1;
               this.currentTeamScores[1][i] = -1;
            }
            break;
         // Resets the keeper mode, the countdown marker and the crosshair before the shared kick
         // setup.
         case STATE_DEFEND_CPU_KICK_COUNTDOWN:
            this.currentGoalieMoveMode = DPlayer.STATE_WALKING;
            this.cpuKickCountdown = -3999L;
            this.crosshairX = sHWidth << 8;
            this.crosshairY = 56320;
            this.crosshairXVel = 0;
            this.crosshairYVel = 0;
            // the countdown shares the ball and goalie setup of a new kick
         case STATE_KICK_SPIN_SELECT:
            this.GOT_HERE = false;
            // The sound is skipped when reloading a save and in training or the tutorial.
            if (!this.calledByRMS && !this.isTrainingMode && !this.isTutorialMode) {
               Menu.playSound(0);
            }

            System.out.println("11111");
            this.selectedGoalPosition = 0;
            // A new keeper is built for every tournament kick: the player's kick uses the images
            // with the -team2 suffix, the computer's kick the plain ones. The tutorial builds a
            // keeper only once and keeps it, and training has no keeper.
            if (!this.isTrainingMode) {
               if (this.isTutorialMode && this.goalie == null || !this.isTutorialMode) {
                  // The tutorial plays teams 23 and 0 when either team is unset.
                  if (this.isTutorialMode && (this.team1 == -1 || this.team2 == -1)) {
                     this.team1 = 23;
                     this.team2 = 0;
                  }

                  Image[] goalieImages = new Image[GOALIE_IMAGE_FILES.length];

                  for(int i = 0; i < goalieImages.length; ++i) {
                     if (state == STATE_KICK_SPIN_SELECT) {
                        goalieImages[i] = Globals.loadImage(GOALIE_IMAGE_FILES[i] + "-team2.png");
                     } else {
                        goalieImages[i] = Globals.loadImage(GOALIE_IMAGE_FILES[i] + ".png");
                     }
                  }

                  System.out.println("22222");
                  AnimSprite[] goalieAnimations = new AnimSprite[goalieImages.length];

                  for(int i = 0; i < goalieImages.length; ++i) {
                     goalieAnimations[i] = new AnimSprite(goalieImages[i], GOALIE_FRAMES_X[i], GOALIE_FRAMES_Y[i], GOALIE_ANIMATION_SPEEDS[i], GOALIE_ANIMATION_LOOPS[i], GOALIE_FRAME_SEQUENCES[i]);
                     goalieAnimations[i].setAnchor(Graphics.BOTTOM | Graphics.HCENTER);
                  }

                  System.out.println("33333");
                  this.goalie = new DPlayer(goalieAnimations);
                  this.goalie.setAnchor(Graphics.BOTTOM | Graphics.HCENTER);
               }

               this.goalie.stateChange(DPlayer.STATE_IDLE);
               this.goalie.setPosition(GOALIE_X, GOALIE_Y);
               this.goalieUpdateAITime = 0;
               // Default reaction delay until prepareAI sets the one for the setting.
               this.goalieResponseTime = 80;
            }

            System.out.println("44444");
            // The eight ball sizes are loaded once. The shadow is rebuilt for each kick, with one
            // frame per size.
            if (this.soccerballAnimations == null) {
               this.soccerballAnimations = new AnimSprite[8];

               for(int i = 0; i < this.soccerballAnimations.length; ++i) {
                  this.soccerballAnimations[i] = new AnimSprite(Globals.loadImage("ball_" + (i + 1) + ".png"), 1, 5, 200, true);
                  this.soccerballAnimations[i].setAnchor(Graphics.HCENTER | Graphics.VCENTER);
               }
            }

            this.currentBallSize = 0;
            Image shadowImage = Globals.loadImage("ball-shadow.png");
            this.ballShadow = new DSprite(shadowImage, this.soccerballAnimations.length, 1);
            this.ballShadow.setAnchor(Graphics.HCENTER | Graphics.VCENTER);
            // Puts the ball back on the spot in 24.8 units with no height or depth, and resets
            // every kick flag, bar and aimer value.
            this.ballX = SOCCERBALL_X << 8;
            this.ballY = 0L;
            this.ballZ = 0L;
            this.scoredGoal = false;
            this.ballKicked = false;
            this.goalieBlocked = false;
            this.ballBehindNet = false;
            this.powerLevel = 0;
            this.powerBarIndex = 0;
            this.powerBarGoingUp = true;
            this.directionSelected = 0;
            this.directionGoingLeft = true;
            if (this.spinAimer == null) {
               byte[] CHFrames = new byte[1];
               this.spinAimer = new AnimSprite(Globals.loadImage("/spin_aimer.png"), 1, 1, 250, false, CHFrames);
               this.spinAimer.setAnchor(Graphics.HCENTER | Graphics.VCENTER);
            }

            System.out.println("66666");
            this.spinAimer.start();
            this.spinAimerX = SPIN_AIMER_X;
            this.spinAimerY = SPIN_AIMER_Y;
            this.spinFactorXIncreaseIndex = 0;
            this.spinFactorYIncreaseIndex = 0;
            if (this.netOverlay == null) {
               this.netOverlay = Globals.loadImage("net.png");
            }

            if (this.bannerOverlay == null) {
               this.bannerOverlay = Globals.loadImage("banner.png");
            }

            if (this.HUDTick == null) {
               this.HUDTick = Globals.loadImage("hit_button.png");
            }

            if (this.HUDCross == null) {
               this.HUDCross = Globals.loadImage("miss_button.png");
            }

            if (this.HUDEmpty == null) {
               this.HUDEmpty = Globals.loadImage("hit_miss_bg_button.png");
            }

            if (this.powerBarUnderlay == null) {
               this.powerBarUnderlay = Globals.loadImage("power_bar_underlay.png");
            }

            if (this.powerBarOverlay == null) {
               this.powerBarOverlay = Globals.loadImage("power_bar_overlay.png");
            }

            if (this.directionBarUnderlay == null) {
               this.directionBarUnderlay = Globals.loadImage("direction_bar_underlay.png");
            }

            if (this.directionBarOverlay == null) {
               this.directionBarOverlay = Globals.loadImage("direction_bar_overlay.png");
            }

            // Training builds the three VVZ sprites once and lines them up along the top of the
            // net.
            if (this.isTrainingMode) {
               if (background == null || lastState == STATE_TRAINING) {
                  background = Globals.loadImage("/gameBG.png");
               }

               if (this.VVZBlue == null) {
                  this.VVZBlue = new AnimSprite(Globals.loadImage("/vuvuzela_blue.png"), VVZ_X_FRAMES, VVZ_Y_FRAMES, VVZ_ANIMATION_SPEED, false, VVZ_FRAME_SEQUENCE);
                  this.VVZBlue.setAnchor(Graphics.TOP | Graphics.HCENTER);
               }

               if (this.VVZGreen == null) {
                  this.VVZGreen = new AnimSprite(Globals.loadImage("/vuvuzela_green.png"), VVZ_X_FRAMES, VVZ_Y_FRAMES, VVZ_ANIMATION_SPEED, false, VVZ_FRAME_SEQUENCE);
                  this.VVZGreen.setAnchor(Graphics.TOP | Graphics.HCENTER);
               }

               if (this.VVZRed == null) {
                  this.VVZRed = new AnimSprite(Globals.loadImage("/vuvuzela_red.png"), VVZ_X_FRAMES, VVZ_Y_FRAMES, VVZ_ANIMATION_SPEED, false, VVZ_FRAME_SEQUENCE);
                  this.VVZRed.setAnchor(Graphics.TOP | Graphics.HCENTER);
               }

               VVZYPos = NET_Y_COORD - this.netOverlay.getHeight() + BACKGROUND_Y_TRANSLATE;
               VVZGreenXPos = sHWidth;
               VVZBlueXPos = sHWidth + 53;
               VVZRedXPos = sHWidth - 53;
               System.out.println("VVZGreenXPos: " + VVZGreenXPos);
               System.out.println("VVZBlueXPos: " + VVZBlueXPos);
               System.out.println("VVZRedXPos: " + VVZRedXPos);
            } else if (background == null || lastState == STATE_KICK_GOAL_OR_NOGOAL || lastState == STATE_DEFEND_GOAL_OR_NOGOAL || lastState == STATE_VS_SCREEN) {
               background = Globals.loadImage("/gameBG.png");
            }
            break;
         case STATE_KICK_DIRECTION_SELECT:
         case STATE_KICK_BALL:
         default:
            break;
         // Preloads sound 3, which kickBall plays.
         case STATE_KICK_POWER_SELECT:
            Menu.preloadSound(3);
            break;
         // The player's kick result. Input is held and the ball stopped. In the tutorial, a hit
         // moves on to the next lesson and a miss restarts the exercise with the missed-target
         // text; either way the rest of this entry is skipped.
         case STATE_KICK_GOAL_OR_NOGOAL:
            lockInputUntil = System.currentTimeMillis() + INPUT_LOCK_DELAY;
            this.stopBall();
            if (this.isTutorialMode) {
               if (this.tutorialTargetHit) {
                  this.incrementTutorialState();
               } else {
                  this.showTryItText = true;
                  this.font = font_text;
                  this.tutorialText = this.font.breakString(TUTORIAL_TEXT[TUTORIAL_YOU_MISSED_TARGET][Globals.selectLang], 240);
                  this.tutorialTextboxHeight = this.font.getHeight() * this.tutorialText.length;
                  this.stateChange(STATE_KICK_SPIN_SELECT);
               }

               return;
            } else {
               // Returning from the menu puts the keeper and ball back on their marks before the
               // result is shown again.
               if (this.returnedFromMenu) {
                  if (this.goalie != null) {
                     this.goalie.stateChange(DPlayer.STATE_IDLE);
                     this.goalie.setPosition(GOALIE_X, GOALIE_Y);
                  }

                  this.currentBallSize = 0;
                  this.ballX = SOCCERBALL_X << 8;
                  this.ballY = 0L;
                  this.ballZ = 0L;
               }

               if (!this.isTrainingMode) {
                  if (this.isTutorialMode) {
                     if (this.tutorialTargetHit) {
                        this.goalOrNoGoal = Globals.loadImage("hit.png");
                     } else {
                        this.goalOrNoGoal = Globals.loadImage("miss.png");
                     }
                  } else if (this.isLastKickedGoal) {
                     Menu.playSound(1);
                     this.goalOrNoGoal = Globals.loadImage("goal.png");
                     // The score is recorded only on first entry, not when the result is shown
                     // again after the menu. currentKick is not advanced here but after the
                     // computer's reply, so one index holds a kick pair.
                     if (!this.returnedFromMenu) {
                        this.currentTeamScores[0][this.currentKick] = 1;
                        ++this.currentPlayerScore;
                     }
                  } else {
                     Menu.playSound(0);
                     this.goalOrNoGoal = Globals.loadImage("miss.png");
                     if (!this.returnedFromMenu) {
                        this.currentTeamScores[0][this.currentKick] = 0;
                     }
                  }
               }
            }
            break;
         // The computer's kick. Curl is cleared so the ball flies straight, prepareAI picks power
         // and aim, and the aim is the screen centre plus directionSelected, shifted as one sum.
         // In the first jump lesson no kick is prepared; only the arrow image is loaded.
         case STATE_DEFEND_CPU_KICK_BALL:
            this.GOT_HERE = false;
            this.spinFactorXVel = 0L;
            this.spinFactorYVel = 0L;
            this.spinFactorMaxXVel = 0L;
            this.spinFactorMaxYVel = 0L;
            if (!this.isTutorialMode || this.tutorialState != TUTORIAL_GOALIE_EXPLANATION_JUMPING) {
               this.prepareAI();
               int dirX = sHWidth << 8;
               int dirY = sHHeight << 8;
               System.out.println("KICK BALL KICK BALL KICK BALL KICK BALL KICK BALL KICK BALL KICK BALL KICK BALL");
               // Example: directionSelected -17152 plus a centre of sHWidth << 8, shifted right by
               // 8, lands 67 pixels left of sHWidth. Power is powerLevel >> 8.
               this.kickBall(this.directionSelected + dirX >> 8, this.directionSelected + dirY >> 8, this.powerLevel >> 8);
            } else if (this.jumpingArrowImage == null) {
               this.jumpingArrowImage = Globals.loadImage("training_arrow.png");
            }
            break;
         // The computer's kick result. In the tutorial, a save completes the tutorial and a goal
         // sends it back to a fresh countdown with the retry text; the rest of this entry is
         // skipped.
         case STATE_DEFEND_GOAL_OR_NOGOAL:
            lockInputUntil = System.currentTimeMillis() + INPUT_LOCK_DELAY;
            this.stopBall();
            if (this.isTutorialMode) {
               if (!this.isLastKickedGoal) {
                  this.setTutorialState(TUTORIAL_COMPLETE);
               } else {
                  this.font = font_text;
                  this.tutorialText = this.font.breakString(TUTORIAL_TEXT[TUTORIAL_TRY_BLOCK_BALL_TOUCH][Globals.selectLang], 240);
                  this.tutorialTextboxHeight = this.font.getHeight() * this.tutorialText.length;
                  this.tutorialState = TUTORIAL_TRY_AGAIN_GOALIE;
                  this.cpuKickCountdown = -3999L;
                  this.stateChange(STATE_DEFEND_CPU_KICK_COUNTDOWN);
               }

               return;
            } else {
               if (this.returnedFromMenu) {
                  if (this.goalie != null) {
                     this.goalie.stateChange(DPlayer.STATE_IDLE);
                     this.goalie.setPosition(GOALIE_X, GOALIE_Y);
                  }

                  this.currentBallSize = 0;
                  this.ballX = SOCCERBALL_X << 8;
                  this.ballY = 0L;
                  this.ballZ = 0L;
               }

               if (!this.isTrainingMode) {
                  if (this.isLastKickedGoal) {
                     if (!this.isTutorialMode) {
                        Menu.playSound(0);
                     }

                     this.goalOrNoGoal = Globals.loadImage("goal_red.png");
                     if (!this.isTutorialMode && !this.returnedFromMenu) {
                        this.currentTeamScores[1][this.currentKick] = 1;
                        ++this.currentCPUScore;
                     }
                  } else {
                     if (!this.isTutorialMode) {
                        Menu.playSound(2);
                     }

                     this.goalOrNoGoal = Globals.loadImage("save.png");
                     if (!this.isTutorialMode && !this.returnedFromMenu) {
                        this.currentTeamScores[1][this.currentKick] = 0;
                     }
                  }
               }

               // Completes a kick pair; logic_goalOrNogoal uses this count to decide whether the
               // round goes on.
               if (!this.returnedFromMenu) {
                  ++this.currentKick;
               }
            }
            break;
         // Round-end screens hold input and pick their overlay image here; drawRoundEndScreen only
         // draws it.
         case STATE_ROUND_WON:
            lockInputUntil = System.currentTimeMillis() + INPUT_LOCK_DELAY;
            Menu.playSound(1);
            this.currentFrameImage = Globals.loadImage("winText.png");
            break;
         case STATE_ROUND_LOST:
            lockInputUntil = System.currentTimeMillis() + INPUT_LOCK_DELAY;
            Menu.playSound(0);
            this.currentFrameImage = Globals.loadImage("gameOverText.png");
            break;
         // Trophy screen: the pan restarts from the bottom of the background, and the firework
         // sheets are loaded once.
         case STATE_TROPHY_SCREEN:
            Menu.playSound(1);
            this.trophyScreenBackgroundYOffset = 0;
            this.nextFireworkTime = 0L;
            this.panningComplete = false;
            background = Globals.loadImage("winbg.png");
            this.trophyImage = Globals.loadImage("trophy_winner.png");
            if (this.fireworkImages == null) {
               this.fireworkImages = new Image[fireworksFilenames.length];
               this.fireworkImages[0] = Globals.loadImage(fireworksFilenames[0]);
               this.fireworkImages[1] = Globals.loadImage(fireworksFilenames[1]);
               this.fireworkImages[2] = Globals.loadImage(fireworksFilenames[2]);
            }
            break;
         // The mode flag is set before re-entering kick setup, so the inner change sees training
         // and does not save STATE_TRAINING as the paused resume point.
         case STATE_TRAINING:
            this.isTrainingMode = true;
            this.stateChange(STATE_KICK_SPIN_SELECT);
            break;
         // Starts the tutorial at its first lesson with its images and text, then enters the
         // player's kick setup.
         case STATE_TUTORIAL:
            this.isTutorialMode = true;
            this.tutorialState = TUTORIAL_SPIN_EXPLANATION;
            if (this.tutorialTextboxArrow == null) {
               this.tutorialTextboxArrow = Globals.loadImage("textbox_arrow.png");
            }

            if (this.tutorialTextboxCorner == null) {
               this.tutorialTextboxCorner = Globals.loadImage("textbox_corner.png");
            }

            if (this.tutorialTextboxBorder == null) {
               this.tutorialTextboxBorder = Globals.loadImage("textbox_border.png");
            }

            if (this.tutorialMenuButton == null) {
               this.tutorialMenuButton = Globals.loadImage("softkey_menu.png");
            }

            if (this.tutorialNextButton == null) {
               this.tutorialNextButton = Globals.loadImage("softkey_next.png");
            }

            if (this.tutorialArrows == null) {
               this.tutorialArrows = Globals.loadImage("tutorialArrows.png");
            }

            if (this.tutorialCurve == null) {
               this.tutorialCurve = Globals.loadImage("tutorialCurve.png");
            }

            this.font = font_text;
            this.tutorialText = this.font.breakString(TUTORIAL_TEXT[TUTORIAL_TO_KICK_BALL][Globals.selectLang], 240);
            this.tutorialTextboxHeight = this.font.getHeight() * this.tutorialText.length;
            background = Globals.loadImage("gameBG.png");
            this.stateChange(STATE_KICK_SPIN_SELECT);
            break;
         // Opening the in-game menu stops the cooldown timer. If a transition was pending, it runs
         // now, recording the result and moving to the result screen. Settings is then entered
         // again, so lastState is that result screen and resuming goes there.
         case STATE_SETTINGS:
            lockInputUntil = System.currentTimeMillis() + INPUT_LOCK_DELAY;
            this.cancelCooldownTimer();
            if (this.cooldownTimerTask != null && this.cooldownTimerTask.nextState != -1) {
               this.cooldownTimerTask.run();
               this.stateChange(STATE_SETTINGS);
            }

            // Builds the four-item in-game menu with its button images and icons.
            background = Globals.loadImage("gameBG.png");
            Image[] gameButtons = new Image[2];
            gameButtons[0] = Globals.loadImage("/but_1.png");
            gameButtons[1] = Globals.loadImage("/but_2.png");
            global.setMenuButtons(gameButtons, BUTTON_LEFT_EDGE_THICKNES, BUTTON_RIGHT_EDGE_THICKNES);
            DSprite ingameiconIcons = new DSprite(Globals.loadImage("/ingame-icons.png"), 1, 4);
            DSprite selectedingameiconIcons = new DSprite(Globals.loadImage("/ingame-icons-select.png"), 1, 4);
            global.setMenuButtonIcons(ingameiconIcons, selectedingameiconIcons, BUTTON_ICON_X, BUTTON_ICON_Y, 20);
            this.setMenu(true);
            break;
         // Leaving for the main menu decides where the tournament resumes. After the trophy or a
         // lost round it is team selection; in normal play it is the state left. In tutorial or
         // training, the saved entry point is written straight into state.
         case STATE_MENU:
            lockInputUntil = System.currentTimeMillis() + INPUT_LOCK_DELAY;
            if (lastState == STATE_TROPHY_SCREEN || lastState == STATE_ROUND_LOST) {
               this.stateLastLeftAt = STATE_SELECT_TEAM1;
            } else if (!this.isTutorialMode && !this.isTrainingMode) {
               this.stateLastLeftAt = lastState;
            } else {
               state = this.stateBeforeTutorialorTraining;
            }

            // Clearing the background makes the next screen load its own.
            background = null;
            changeView(SCREEN_MENU, DEFAULT_STATE);
         }

         this.returnedFromMenu = false;
      }
   }

   /**
    * Maps a screen point into the frame the ball hit box is tested in: x + 140 and 500 - y. The
    * ball box centre (384, 160) there is screen point (244, 340).
    */
   public int translateXtoScreenCoordinates(int x) {
      return x + 140;
   }

   public int translateYtoScreenCoordinates(int y) {
      return 640 - y - 140;
   }

   /**
    * Starts a gesture unless input is locked. On team selection and settings, it highlights the
    * touched item, offset by the menu's start index. In spin select, it starts a new swipe with
    * the press point and stops sound. Then, as in direction and power select, it marks the ball as
    * touched if the press is inside the padded ball box.
    */
   public void pointerPressed(int x, int y, MainCanvas mc) {
      if (System.currentTimeMillis() >= lockInputUntil) {
         isPressed = true;
         this.pressedY = y;
         this.pressedX = x;
         this.pointerStartX = x;
         this.pointerStartY = y;
         switch(state) {
         case STATE_SELECT_TEAM1:
         case STATE_SETTINGS:
            this.itemTouched = this.checkTouchableItems(x, y);
            if (this.itemTouched != -1) {
               Globals.instance().selectMenuItem((byte)(Globals.getMenuStartIndex() + this.itemTouched));
            }

            return;
         case STATE_SELECT_TEAM2:
         case STATE_LEADER_BOARD:
         case STATE_VS_SCREEN:
         default:
            return;
         case STATE_KICK_SPIN_SELECT:
            this.xBallSwipePoints.removeAllElements();
            this.yBallSwipePoints.removeAllElements();
            this.xBallSwipePoints.addElement(new Integer(x));
            this.yBallSwipePoints.addElement(new Integer(y));
            Menu.stopSound();
         case STATE_KICK_DIRECTION_SELECT:
         case STATE_KICK_POWER_SELECT:
            // The box extends half the smallest ball's width plus 20 pixels around the ball centre
            // on both axes. soccerballAnimations must already be loaded, which kick setup does.
            if (this.translateXtoScreenCoordinates(x) >= 384 - (this.soccerballAnimations[0].getWidth() >> 1) - TOUCHED_PADDING && this.translateXtoScreenCoordinates(x) <= (this.soccerballAnimations[0].getWidth() >> 1) + 384 + TOUCHED_PADDING && this.translateYtoScreenCoordinates(y) >= 160 - (this.soccerballAnimations[0].getWidth() >> 1) - TOUCHED_PADDING && this.translateYtoScreenCoordinates(y) <= (this.soccerballAnimations[0].getWidth() >> 1) + 160 + TOUCHED_PADDING) {
               this.ballTouched = true;
            }
         }
      }

   }

   /**
    * Ends a gesture: softkey corners first, then state-specific handling of taps and swipes, and
    * finally the press position is cleared.
    */
   public void pointerReleased(int x, int y, MainCanvas mc) {
      if (isPressed) {
         isPressed = false;
         this.pointerEndX = x;
         this.pointerEndY = y;
         // A softkey counts only if press and release are both in the same bottom corner, so a
         // swipe that ends in a corner is not read as a softkey.
         if (x < TOUCH_SK_WIDTH && y > sHeight - TOUCH_SK_HEIGHT && this.pressedX < TOUCH_SK_WIDTH && this.pressedY > sHeight - TOUCH_SK_HEIGHT) {
            if (state != STATE_SELECT_TEAM1) {
               mc.processKey(SOFTKEY_VALUE_LEFT);
            }
         } else if (x > sWidth - TOUCH_SK_WIDTH && y > sHeight - TOUCH_SK_HEIGHT && this.pressedX > sWidth - TOUCH_SK_WIDTH && this.pressedY > sHeight - TOUCH_SK_HEIGHT) {
            if (state != STATE_SELECT_TEAM1) {
               mc.processKey(SOFTKEY_VALUE_RIGHT);
            }
         } else {
            switch(state) {
            case STATE_SELECT_TEAM1:
            case STATE_SETTINGS:
               if (this.itemTouched != -1) {
                  if (this.checkTouchableItems(x, y) == this.itemTouched) {
                     mc.processKey(12);
                     global.stopAnimation();
                  }

                  this.itemTouched = -1;
                  Globals.instance().selectMenuItem((byte)this.itemTouched);
               }
               break;
            case STATE_SELECT_TEAM2:
            case STATE_LEADER_BOARD:
            case STATE_VS_SCREEN:
            case STATE_KICK_BALL:
            default:
               break;
            case STATE_KICK_SPIN_SELECT:
               if (this.isTutorialMode && this.tutorialState != TUTORIAL_TRY_KICK) {
                  return;
               }

               this.xBallSwipePoints.addElement(new Integer(x));
               this.yBallSwipePoints.addElement(new Integer(y));
               System.out.println("xBallSwipePoints.size(): " + this.xBallSwipePoints.size());
               if (this.xBallSwipePoints.size() >= MIN_NUMBER_SWIPE_POINTS) {
                  this.spinFactorMaxXVel = -this.getSpinX();
                  this.stateChange(STATE_KICK_BALL);
                  this.prepareAI();
                  int ballDestXPos = this.getBallDestXPos();
                  int ballDestYPos = this.getBallDestYPos() >> 8;
                  int power = this.getPower();
                  this.kickBall(ballDestXPos, ballDestYPos, power >> 8);
               }
               break;
            case STATE_KICK_DIRECTION_SELECT:
            case STATE_KICK_POWER_SELECT:
               if (this.ballTouched && this.translateXtoScreenCoordinates(x) >= 384 - (this.soccerballAnimations[0].getWidth() >> 1) - TOUCHED_PADDING && this.translateXtoScreenCoordinates(x) <= (this.soccerballAnimations[0].getWidth() >> 1) + 384 + TOUCHED_PADDING && this.translateYtoScreenCoordinates(y) >= 160 - (this.soccerballAnimations[0].getWidth() >> 1) - TOUCHED_PADDING && this.translateYtoScreenCoordinates(y) <= (this.soccerballAnimations[0].getWidth() >> 1) + 160 + TOUCHED_PADDING) {
                  mc.processKey(12);
               }
               break;
            case STATE_KICK_GOAL_OR_NOGOAL:
            case STATE_DEFEND_GOAL_OR_NOGOAL:
               if (x == this.pressedX && y == this.pressedY) {
                  mc.processKey(12);
               }
               break;
            case STATE_BALL_KICKED_COOLDOWN:
               if (this.isTrainingMode && x == this.pressedX && y == this.pressedY) {
                  mc.processKey(12);
               }
               break;
            case STATE_DEFEND_CPU_KICK_BALL:
               int xDiff = Math.abs(this.pointerEndX - this.pointerStartX);
               int yDiff = Math.abs(this.pointerEndY - this.pointerStartY);
               if (xDiff < POINTER_DRAGGED_ALLOWANCE_EXTRA_LOW && yDiff < POINTER_DRAGGED_ALLOWANCE_EXTRA_LOW) {
                  break;
               }

               if (yDiff > xDiff) {
                  if (this.pointerEndY < this.pointerStartY) {
                     mc.processKey(9);
                  }
               } else if (this.pointerEndX < this.pointerStartX) {
                  mc.processKey(11);
               } else {
                  mc.processKey(13);
               }
            }
         }

         this.pressedY = -1;
         this.pressedX = -1;
      }

   }

   public void pointerDragged(int x, int y, MainCanvas mc) {
      if (isPressed) {
         int yDragged = this.pressedY - y;
         int xDragged = this.pressedX - x;
         switch(state) {
         case STATE_SELECT_TEAM1:
            if (yDragged > POINTER_DRAGGED_ALLOWANCE_LOW) {
               global.scrollMenuDown();
            } else if (yDragged < -POINTER_DRAGGED_ALLOWANCE_LOW) {
               global.scrollMenuUp();
            }
         case STATE_SELECT_TEAM2:
         default:
            break;
         case STATE_LEADER_BOARD:
            if (yDragged > POINTER_DRAGGED_ALLOWANCE_MED) {
               mc.processKey(15);
            } else if (yDragged < -POINTER_DRAGGED_ALLOWANCE_MED) {
               mc.processKey(9);
            }

            if (xDragged > POINTER_DRAGGED_ALLOWANCE_MED) {
               mc.processKey(13);
            } else if (xDragged < -POINTER_DRAGGED_ALLOWANCE_MED) {
               mc.processKey(11);
            }
            break;
         case STATE_KICK_SPIN_SELECT:
            this.xBallSwipePoints.addElement(new Integer(x));
            this.yBallSwipePoints.addElement(new Integer(y));
         }

         this.pressedY = y;
         this.pressedX = x;
      }

   }

   protected int checkTouchableItems(int x, int y) {
      int[][] touchableItems = Globals.getTouchableItems();

      int i;
      for(i = 0; i < touchableItems.length; ++i) {
         if (x >= touchableItems[i][0] && x <= touchableItems[i][0] + touchableItems[i][2] && y >= touchableItems[i][1] && y <= touchableItems[i][1] + touchableItems[i][3]) {
            return i;
         }
      }

      return -1;
   }

   private int getSpinX() {
      int maxDistance = 0;
      int lineStartX = (Integer)this.xBallSwipePoints.elementAt(0);
      int lineStartY = (Integer)this.yBallSwipePoints.elementAt(0);
      int lineEndX = (Integer)this.xBallSwipePoints.lastElement();
      int lineEndY = (Integer)this.yBallSwipePoints.lastElement();
      System.out.println("lineStartX: " + lineStartX);
      System.out.println("lineStartY: " + lineStartY);
      System.out.println("lineEndX: " + lineEndX);
      System.out.println("lineEndY: " + lineEndY);

      // the swipe point furthest from the straight start-to-end line decides the curl
      for(int i = 1; i < this.xBallSwipePoints.size() - 1; ++i) {
         int pointX = (Integer)this.xBallSwipePoints.elementAt(i);
         int pointY = (Integer)this.yBallSwipePoints.elementAt(i);
         int distance = this.findDistanceFromPointToLine(lineStartX, lineStartY, lineEndX, lineEndY, pointX, pointY);
         System.out.println("pointX: " + pointX);
         System.out.println("pointY: " + pointY);
         System.out.println(":::::::::::distance: " + distance);
         if (Math.abs(distance) > Math.abs(maxDistance)) {
            maxDistance = distance;
         }
      }

      int spinX;
      if (Math.abs(maxDistance) < 30) {
         spinX = 0;
      } else {
         spinX = maxDistance * 10 / 160;
         System.out.println("maxDistance: " + maxDistance);
         if (Math.abs(maxDistance) > 10) {
            spinX = maxDistance > 0 ? 32000 : -32000;
         } else {
            spinX = maxDistance * 3200;
         }
      }

      return spinX;
   }

   private int findDistanceFromPointToLine(int lineStartX, int lineStartY, int lineEndX, int lineEndY, int pointX, int pointY) {
      float distanceX = lineEndX - lineStartX;
      float distanceY = lineEndY - lineStartY;
      float slope = distanceY / distanceX;
      float slopeP = -distanceX / distanceY;
      float yIntercept = lineStartY - lineStartX * slope;
      float yInterceptP = pointY - pointX * slopeP;
      float interceptX = (yInterceptP - yIntercept) / (slope - slopeP);
      float interceptY = interceptX * slope + yIntercept;
      distanceX = pointX - interceptX;
      distanceY = pointY - interceptY;
      float distance = (float)Math.sqrt(distanceX * distanceX + distanceY * distanceY);
      if (pointX < interceptX) {
         distance = -distance;
      }

      return (int)distance;
   }

   private int getBallDestXPos() {
      return (Integer)this.xBallSwipePoints.lastElement();
   }

   private int getBallDestYPos() {
      return 0;
   }

   /**
    * Power comes from the swipe's vertical length against a full scale of 480 pixels. The index is
    * computed with integer division before it is stored as a float. Example: with n levels, a
    * 240-pixel swipe picks entry n / 2, and 480 or more picks the last entry.
    */
   private int getPower() {
      int yStart = (Integer)this.yBallSwipePoints.elementAt(0);
      int yEnd = (Integer)this.yBallSwipePoints.lastElement();
      int length = Math.abs(yStart - yEnd);
      System.out.println("length: " + length);
      float powerIndex = POWER_LEVELS.length * length / 480;
      System.out.println("powerIndex: " + powerIndex);
      if (powerIndex >= POWER_LEVELS.length) {
         powerIndex = POWER_LEVELS.length - 1;
      }

      return POWER_LEVELS[(int)powerIndex];
   }

   @Override
   public void processInput(int keyPressed, int keyHeld, int keyReleased) {
      if (System.currentTimeMillis() >= lockInputUntil) {
         if (this.ignoreInput) {
            this.ignoreInput = false;
         } else if (state >= STATE_KICK_SPIN_SELECT && state <= STATE_DEFEND_GOAL_OR_NOGOAL && state != STATE_DEFEND_CPU_KICK_BALL && state != STATE_KICK_BALL && keyPressed == INPUT_CANCEL) {
            this.stateChange(STATE_SETTINGS);
         } else if (state == STATE_DEFEND_CPU_KICK_BALL && this.isTutorialMode && (this.tutorialState == TUTORIAL_GOALIE_EXPLANATION_JUMPING || this.tutorialState == TUTORIAL_GOALIE_EXPLANATION_JUMPING_2) && keyPressed == INPUT_CANCEL) {
            this.stateChange(STATE_SETTINGS);
         } else if (this.isTutorialMode) {
            this.logic_tutorial(keyPressed, keyHeld, keyReleased);
         } else {
            switch(state) {
            case STATE_SELECT_TEAM1:
            case STATE_SELECT_TEAM2:
               this.logic_menu(keyPressed, keyHeld);
               break;
            case STATE_LEADER_BOARD:
               this.logic_leaderBoard(keyPressed, keyHeld);
               break;
            case STATE_VS_SCREEN:
               if (keyPressed == INPUT_OK) {
                  this.stateChange(STATE_KICK_SPIN_SELECT);
               }
               break;
            case STATE_KICK_SPIN_SELECT:
               this.logic_spin_select(keyPressed);
               break;
            case STATE_KICK_DIRECTION_SELECT:
               this.logic_direction_select(keyPressed);
               break;
            case STATE_KICK_POWER_SELECT:
               this.logic_power_select(keyPressed);
               break;
            case STATE_KICK_BALL:
               this.logic_goalKick(keyPressed, keyHeld, keyReleased);
               break;
            case STATE_KICK_GOAL_OR_NOGOAL:
            case STATE_DEFEND_GOAL_OR_NOGOAL:
               this.logic_goalOrNogoal(keyPressed);
               break;
            case STATE_BALL_KICKED_COOLDOWN:
               if (keyPressed == INPUT_FIRE && this.isTrainingMode) {
                  this.cancelCooldownTimer();
                  this.ballX = SOCCERBALL_X << 8;
                  this.ballY = 0L;
                  this.ballZ = 0L;
                  this.stateChange(STATE_KICK_SPIN_SELECT);
               }
               break;
            case STATE_DEFEND_CPU_KICK_COUNTDOWN:
            case STATE_DEFEND_CPU_KICK_BALL:
               if (!this.goalieBlocked) {
                  this.logic_defend_move_crosshair(keyPressed, keyHeld, keyReleased);
               }
               break;
            case STATE_ROUND_WON:
            case STATE_ROUND_LOST:
               this.logic_next_round_or_not(keyPressed);
               break;
            case STATE_TROPHY_SCREEN:
               this.logic_trophy_screen(keyPressed);
               break;
            case STATE_SETTINGS:
               this.logic_ingame_settings(keyPressed);
            }
         }

      }
   }

   private void logic_direction_select(int keyPressed) {
   }

   private void logic_tutorial(int keyPressed, int keyHeld, int keyReleased) {
      if (state == STATE_SETTINGS) {
         this.logic_ingame_settings(keyPressed);
      } else {
         if (keyPressed == INPUT_OK) {
            keyPressed = INPUT_FIRE;
         }

         switch(this.tutorialState) {
         case TUTORIAL_SPIN_EXPLANATION:
         case TUTORIAL_DIRECTION_EXPLANATION:
         case TUTORIAL_POWER_EXPLANATION:
         case TUTORIAL_GOALIE_EXPLANATION_COUNTDOWN:
         case TUTORIAL_GOALIE_EXPLANATION_JUMPING:
         case TUTORIAL_GOALIE_EXPLANATION_JUMPING_2:
            if (keyPressed == INPUT_FIRE) {
               this.incrementTutorialState();
            }
            break;
         case TUTORIAL_TRY_KICK:
            if (this.showTryItText && keyPressed != INPUT_NONE) {
               System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& showTryItText = false");
               this.showTryItText = false;
               break;
            }

            switch(state) {
            case STATE_KICK_GOAL_OR_NOGOAL:
               if (keyPressed == INPUT_FIRE) {
                  if (this.tutorialTargetHit) {
                     this.incrementTutorialState();
                  } else {
                     this.showTryItText = true;
                     this.font = font_text;
                     this.tutorialText = this.font.breakString(TUTORIAL_TEXT[TUTORIAL_YOU_MISSED_TARGET][Globals.selectLang], 240);
                     this.tutorialTextboxHeight = this.font.getHeight() * this.tutorialText.length;
                     this.stateChange(STATE_KICK_SPIN_SELECT);
                  }
               }
            }
            break;
         case TUTORIAL_TRY_GOALIE:
            switch(state) {
            case STATE_DEFEND_CPU_KICK_COUNTDOWN:
            case STATE_DEFEND_CPU_KICK_BALL:
               if (!this.goalieBlocked) {
                  this.logic_defend_move_crosshair(keyPressed, keyHeld, keyReleased);
               }
               break;
            case STATE_DEFEND_GOAL_OR_NOGOAL:
               if (keyPressed == INPUT_FIRE) {
                  if (!this.isLastKickedGoal) {
                     this.setTutorialState(TUTORIAL_COMPLETE);
                  } else {
                     this.font = font_text;
                     this.tutorialText = this.font.breakString(TUTORIAL_TEXT[TUTORIAL_TRY_BLOCK_BALL_TOUCH][Globals.selectLang], 240);
                     this.tutorialTextboxHeight = this.font.getHeight() * this.tutorialText.length;
                     this.tutorialState = TUTORIAL_TRY_AGAIN_GOALIE;
                     this.cpuKickCountdown = -3999L;
                     this.stateChange(STATE_DEFEND_CPU_KICK_COUNTDOWN);
                  }
               }
            }
            break;
         case TUTORIAL_TRY_AGAIN_GOALIE:
            if (keyPressed == INPUT_FIRE) {
               this.tutorialState = TUTORIAL_TRY_GOALIE;
            }
            break;
         case TUTORIAL_COMPLETE:
            if (keyPressed == INPUT_FIRE) {
               this.setTutorialState((byte)-99);
            }
         }

      }
   }

   private void incrementTutorialState() {
      this.setTutorialState((byte)(this.tutorialState + 1));
   }

   private void setTutorialState(byte newState) {
      this.tutorialState = newState;
      this.font = font_text;
      switch(this.tutorialState) {
      case -99:
         this.stateChange(STATE_MENU);
         this.isTrainingMode = false;
         this.isTutorialMode = false;
         break;
      case TUTORIAL_DIRECTION_EXPLANATION:
         this.tutorialText = this.font.breakString(TUTORIAL_TEXT[TUTORIAL_THE_LONGER_THE_SWIPE][Globals.selectLang], 240);
         this.stateChange(STATE_KICK_DIRECTION_SELECT);
         break;
      case TUTORIAL_POWER_EXPLANATION:
         this.tutorialText = this.font.breakString(TUTORIAL_TEXT[TUTORIAL_YOU_CAN_ADD_SPIN][Globals.selectLang], TEXTBOX_POWER_EXPLANATION_WIDTH);
         this.stateChange(STATE_KICK_POWER_SELECT);
         break;
      case TUTORIAL_TRY_KICK:
         this.showTryItText = true;
         this.tutorialTargetImage = Globals.loadImage("target.png");
         this.tutorialTargetHit = false;
         if (System.currentTimeMillis() % 2L == 0L) {
            this.tutorialTargetX = sHWidth - 53;
         } else {
            this.tutorialTargetX = sHWidth + 53;
         }

         this.tutorialTargetY = NET_Y_COORD - this.netOverlay.getHeight() / 2 + BACKGROUND_Y_TRANSLATE;
         this.tutorialText = this.font.breakString(TUTORIAL_TEXT[TUTORIAL_TRY_HITTING_TARGET][Globals.selectLang], 240);
         this.stateChange(STATE_KICK_SPIN_SELECT);
         break;
      case TUTORIAL_GOALIE_EXPLANATION_COUNTDOWN:
         this.tutorialText = this.font.breakString(TUTORIAL_TEXT[TUTORIAL_WHEN_DEFENDING_TOUCH][Globals.selectLang], 240);
         this.tutorialTextboxHeight = this.font.getHeight() * this.tutorialText.length;
         this.stateChange(STATE_DEFEND_CPU_KICK_COUNTDOWN);
         break;
      case TUTORIAL_GOALIE_EXPLANATION_JUMPING:
         this.crosshairX = sHWidth << 8;
         this.tutorialText = this.font.breakString(TUTORIAL_TEXT[TUTORIAL_AFTER_THE_COUNTDOWN_TOUCH][Globals.selectLang], 240);
         this.stateChange(STATE_DEFEND_CPU_KICK_BALL);
         break;
      case TUTORIAL_GOALIE_EXPLANATION_JUMPING_2:
         this.tutorialText = this.font.breakString(TUTORIAL_TEXT[TUTORIAL_TRY_BLOCKING_BALL][Globals.selectLang], 240);
         if (state != STATE_DEFEND_CPU_KICK_BALL) {
            this.stateChange(STATE_DEFEND_CPU_KICK_BALL);
         }
         break;
      case TUTORIAL_TRY_GOALIE:
         this.cpuKickCountdown = -3999L;
         this.stateChange(STATE_DEFEND_CPU_KICK_COUNTDOWN);
         break;
      case TUTORIAL_COMPLETE:
         this.tutorialText = this.font.breakString(TUTORIAL_TEXT[TUTORIAL_CONGRATULATIONS_YOU_FINISHED_TUTORIAL][Globals.selectLang], 240);
         break;
      default:
         break;
      }

      if (this.tutorialText != null) {
         this.tutorialTextboxHeight = this.font.getHeight() * this.tutorialText.length;
      }

   }

   private void logic_menu(int keyPressed, int keyHeld) {
      if (keyPressed != INPUT_NONE) {
         switch(keyPressed) {
         case INPUT_FIRE:
         case INPUT_OK:
            switch(state) {
            case STATE_SELECT_TEAM1:
               this.team1 = Globals.selectedItem;
               this.team2 = this.selectOpponentTeam();
               this.stateChange(STATE_LEADER_BOARD);
               break;
            default:
               break;
            }
            break;
         case INPUT_UP:
            global.scrollMenuUp();
            break;
         case INPUT_DOWN:
            global.scrollMenuDown();
            break;
         default:
            break;
         }
      } else {
         switch(keyHeld) {
         case INPUT_UP:
            global.scrollMenuUp();
            break;
         case INPUT_DOWN:
            global.scrollMenuDown();
         }
      }

   }

   private void logic_leaderBoard(int keyPressed, int keyHeld) {
      if (keyPressed != INPUT_NONE) {
         switch(keyPressed) {
         case INPUT_OK:
            this.stateChange(STATE_VS_SCREEN);
            break;
         case INPUT_UP:
            if (this.selectedMatch > 0) {
               --this.selectedMatch;
            }
            break;
         case INPUT_LEFT:
            if (this.selectedGroup > 0) {
               --this.selectedGroup;

               for(int i = 0; i < this.leaderBoardBoxPos[this.selectedGroup].length; ++i) {
                  if (this.leaderBoardBoxPos[this.selectedGroup][i][1] + LEADER_BOX_HEIGHT >= this.leaderBoardBoxPos[this.selectedGroup + 1][this.selectedMatch][1]) {
                     this.selectedMatch = i;
                     break;
                  }
               }
            }
            break;
         case INPUT_CANCEL:
         default:
            break;
         case INPUT_RIGHT:
            if (this.selectedGroup < this.leaderBoard.length - 1) {
               ++this.selectedGroup;

               for(int i = 0; i < this.leaderBoardBoxPos[this.selectedGroup].length; ++i) {
                  if (this.leaderBoardBoxPos[this.selectedGroup][i][1] + LEADER_BOX_HEIGHT >= this.leaderBoardBoxPos[this.selectedGroup - 1][this.selectedMatch][1]) {
                     this.selectedMatch = i;
                     break;
                  }
               }

               if (this.selectedMatch >= this.leaderBoardBoxPos[this.selectedGroup].length) {
                  this.selectedMatch = this.leaderBoardBoxPos[this.selectedGroup].length - 1;
               }
            }
            break;
         case INPUT_DOWN:
            if (this.selectedMatch < this.leaderBoard[this.selectedGroup].length - 1) {
               ++this.selectedMatch;
            }
         }

         this.updateLeaderBoardPosition(true);
      }
   }

   public int getMaxSpinY() {
      int maxSpinXSetting = 13 - Math.abs((this.spinAimerX - SPIN_AIMER_X) / 2);
      if (maxSpinXSetting > 10) {
         maxSpinXSetting = 10;
      }

      int maxSpinXCoord = maxSpinXSetting * 2 + SPIN_AIMER_Y;
      System.out.println("maxSpinXCoord: " + maxSpinXCoord);
      return maxSpinXCoord;
   }

   public int getMinSpinY() {
      int minSpinXSetting = 13 - Math.abs((this.spinAimerX - SPIN_AIMER_X) / 2);
      if (minSpinXSetting > 10) {
         minSpinXSetting = 10;
      }

      int minSpinXCoord = -minSpinXSetting * 2 + SPIN_AIMER_Y;
      System.out.println("minSpinXCoord: " + minSpinXCoord);
      return minSpinXCoord;
   }

   public int getMaxSpinX() {
      int maxSpinYSetting = 13 - Math.abs((this.spinAimerY - SPIN_AIMER_Y) / 2);
      if (maxSpinYSetting > 10) {
         maxSpinYSetting = 10;
      }

      int maxSpinYCoord = maxSpinYSetting * 2 + SPIN_AIMER_X;
      System.out.println("maxSpinYCoord: " + maxSpinYCoord);
      return maxSpinYCoord;
   }

   public int getMinSpinX() {
      int minSpinYSetting = 13 - Math.abs((this.spinAimerY - SPIN_AIMER_Y) / 2);
      if (minSpinYSetting > 10) {
         minSpinYSetting = 10;
      }

      int minSpinYCoord = -minSpinYSetting * 2 + SPIN_AIMER_X;
      System.out.println("minSpinYCoord: " + minSpinYCoord);
      return minSpinYCoord;
   }

   private void logic_spin_select(int keyPressed) {
   }

   private void logic_power_select(int keyPressed) {
   }

   private void logic_goalKick(int keyPressed, int keyHeld, int keyReleased) {
      if (keyPressed != INPUT_NONE) {
         switch(keyPressed) {
         case INPUT_FIRE:
         case INPUT_OK:
            if (!this.powerBarActive && !this.ballKicked) {
               this.powerBarActive = true;
            }
         default:
         }
      }
   }

   private void logic_goalOrNogoal(int keyPressed) {
      switch(keyPressed) {
      case INPUT_FIRE:
      case INPUT_OK:
         if (this.isTrainingMode) {
            this.stateChange(STATE_KICK_SPIN_SELECT);
            break;
         }

         // sudden death: drop the oldest kick and play another one
         if (this.currentKick == NUMBER_OF_KICKS_PER_ROUND && this.currentPlayerScore == this.currentCPUScore) {
            --this.currentKick;

            for(int i = 0; i < 4; ++i) {
               this.currentTeamScores[0][i] = this.currentTeamScores[0][i + 1];
               this.currentTeamScores[1][i] = this.currentTeamScores[1][i + 1];
            }

            this.currentTeamScores[0][4] = -1;
            this.currentTeamScores[1][4] = -1;
         }

         if (this.currentKick < NUMBER_OF_KICKS_PER_ROUND) {
            if (state == STATE_KICK_GOAL_OR_NOGOAL) {
               this.stateChange(STATE_DEFEND_CPU_KICK_COUNTDOWN);
            } else {
               this.stateChange(STATE_KICK_SPIN_SELECT);
            }
         } else if (this.currentPlayerScore > this.currentCPUScore) {
            this.stateChange(STATE_ROUND_WON);
         } else {
            this.stateChange(STATE_ROUND_LOST);
         }
      default:
      }
   }

   private void logic_defend_move_crosshair(int keyPressed, int keyHeld, int keyReleased) {
      if (keyPressed != INPUT_NONE) {
         switch(keyPressed) {
         case INPUT_UP:
            if (state == STATE_DEFEND_CPU_KICK_COUNTDOWN) {
               this.crosshairYVel = -crosshairVelocity;
            } else if (this.goalie.yPos() == GOALIE_Y) {
               this.currentGoalieMoveMode = DPlayer.STATE_JUMP_UP;
            }
            break;
         case INPUT_LEFT:
            if (state == STATE_DEFEND_CPU_KICK_COUNTDOWN) {
               this.crosshairXVel = -crosshairVelocity;
            } else if (this.currentGoalieMoveMode != DPlayer.STATE_JUMP_UP && this.currentGoalieMoveMode != DPlayer.STATE_FALL_DOWN) {
               this.currentGoalieMoveMode = DPlayer.STATE_JUMPING;
               this.crosshairXVel = -1;
            }
            break;
         case INPUT_CANCEL:
         default:
            break;
         case INPUT_RIGHT:
            if (state == STATE_DEFEND_CPU_KICK_COUNTDOWN) {
               this.crosshairXVel = crosshairVelocity;
            } else if (this.currentGoalieMoveMode != DPlayer.STATE_JUMP_UP && this.currentGoalieMoveMode != DPlayer.STATE_FALL_DOWN) {
               this.crosshairXVel = 1;
               this.currentGoalieMoveMode = DPlayer.STATE_JUMPING;
            }
            break;
         case INPUT_DOWN:
            if (state == STATE_DEFEND_CPU_KICK_COUNTDOWN) {
               this.crosshairYVel = crosshairVelocity;
            }
         }
      } else if (keyHeld != INPUT_NONE) {
         switch(keyHeld) {
         case INPUT_UP:
            this.crosshairYVel = -crosshairVelocity;
            break;
         case INPUT_LEFT:
            this.crosshairXVel = -crosshairVelocity;
         case INPUT_CANCEL:
         default:
            break;
         case INPUT_RIGHT:
            this.crosshairXVel = crosshairVelocity;
            break;
         case INPUT_DOWN:
            this.crosshairYVel = crosshairVelocity;
         }
      } else {
         switch(keyReleased) {
         case INPUT_UP:
         case INPUT_LEFT:
         case INPUT_RIGHT:
         case INPUT_DOWN:
            this.crosshairXVel = 0;
            this.crosshairYVel = 0;
         default:
         }
      }

   }

   private void logic_defend_cpu_kick_ball(int keyPressed, int keyHeld, int keyReleased) {
      if (keyPressed != INPUT_NONE) {
         switch(keyPressed) {
         case INPUT_FIRE:
         case INPUT_OK:
            this.stateChange(STATE_KICK_SPIN_SELECT);
         default:
         }
      } else if (keyHeld != INPUT_NONE) {
         switch(keyHeld) {
         default:
         }
      } else {
         switch(keyReleased) {
         default:
         }
      }

   }

   private void logic_next_round_or_not(int keyPressed) {
      if (keyPressed != INPUT_NONE) {
         switch(keyPressed) {
         case INPUT_FIRE:
         case INPUT_OK:
            if (state == STATE_ROUND_WON) {
               ++this.currentGroup;
               if (this.currentGroup >= groupMatches.length) {
                  this.stateChange(STATE_TROPHY_SCREEN);
               } else {
                  this.stateChange(STATE_LEADER_BOARD);
               }
            } else if (state == STATE_ROUND_LOST) {
               this.resetGame();
               this.stateChange(STATE_MENU);
            }
         default:
         }
      }
   }

   private void logic_trophy_screen(int keyPressed) {
      if (keyPressed != INPUT_NONE) {
         switch(keyPressed) {
         case INPUT_FIRE:
         case INPUT_OK:
            this.resetGame();
            this.stateChange(STATE_MENU);
         default:
         }
      }
   }

   private void logic_ingame_settings(int keyPressed) {
      if (keyPressed != INPUT_NONE) {
         switch(keyPressed) {
         case INPUT_FIRE:
            if (Globals.selectedItem != 1 && Globals.selectedItem != 2) {
               if (Globals.selectedItem == 0) {
                  this.notifyReturnFromMenu();
                  background = null;
                  if (lastState == STATE_KICK_BALL) {
                     this.stateChange(STATE_KICK_SPIN_SELECT);
                  } else if (this.isTutorialMode && (this.tutorialState == TUTORIAL_GOALIE_EXPLANATION_JUMPING || this.tutorialState == TUTORIAL_GOALIE_EXPLANATION_JUMPING_2)) {
                     System.out.println("DOES IT GET HERE AT ALL???????????????");
                     this.setTutorialState((byte)this.tutorialState);
                  } else if (lastState == STATE_DEFEND_CPU_KICK_BALL) {
                     this.stateChange(STATE_DEFEND_CPU_KICK_COUNTDOWN);
                  } else {
                     this.stateChange(lastState);
                  }
               } else if (Globals.selectedItem == 3) {
                  byte savedState = lastState;
                  this.stateChange(STATE_MENU);
                  if (savedState != STATE_TROPHY_SCREEN && savedState != STATE_ROUND_LOST) {
                     if (!this.isTrainingMode && !this.isTutorialMode) {
                        this.stateLastLeftAt = savedState;
                     }
                  } else {
                     this.stateLastLeftAt = STATE_SELECT_TEAM1;
                  }

                  this.isTrainingMode = false;
                  this.isTutorialMode = false;
               }
            } else {
               Menu.toggleSetting(Globals.selectedItem - 1);
               Menu.setSettings(Menu.saved_settings);
               byte currentItemSelected = Globals.selectedItem;
               this.setMenu(false);
               global.selectMenuItem(currentItemSelected);
            }
            break;
         case INPUT_UP:
            global.scrollMenuUp();
            break;
         case INPUT_CANCEL:
            background = null;
            this.stateChange(lastState);
            break;
         case INPUT_DOWN:
            global.scrollMenuDown();
            break;
         default:
            break;
         }
      }

   }

   private void setMenu(boolean animate) {
      String menuTitle = null;
      this.ingameSettingsText = new String[]{INGAME_MENU[INGAME_MENU_RESUME][Globals.selectLang], SETTINGS_ITEM[SETTINGS_ITEM_SOUND][Globals.selectLang] + ": " + Menu.settings_text[0], SETTINGS_ITEM[SETTINGS_ITEM_VIBRATION][Globals.selectLang] + ": " + Menu.settings_text[1], INGAME_MENU[INGAME_MENU_MAINMENU][Globals.selectLang]};
      if (animate) {
         global.setAnimation((byte)0);
      }

      int[] menuColours = new int[]{COLOR_WHITE, COLOR_WHITE, COLOR_GREY, COLOR_RED};
      global.setMenuTheme(font_normal, font_big, menuColours, 10, MENU_ARROW_SPACER);
      global.setMenu(menuTitle, this.ingameSettingsText, sWidth, maxMenuHeight, MENU_BUTTON_OFFSET_TOP, MENU_BUTTON_OFFSET_BASE, Globals.BUTTON_SMALL, -1, 6);
   }

   @Override
   public synchronized void tick(int frameTime) {
      // overly long frames are skipped rather than simulated
      if (frameTime > 200) {
         return;
      }

      if (state > STATE_VS_SCREEN && state < STATE_ROUND_WON) {
         this.moveBanner(frameTime);
      }

      if (this.isTrainingMode) {
         this.tickVVZ(frameTime);
      }

      switch(state) {
      case STATE_NONE:
      case STATE_SELECT_TEAM1:
      case STATE_SELECT_TEAM2:
      case STATE_VS_SCREEN:
      case STATE_KICK_SPIN_SELECT:
      case STATE_KICK_GOAL_OR_NOGOAL:
      default:
         break;
      case STATE_LEADER_BOARD:
         if (this.leaderBoardScrollX > this.leaderBoardDestX) {
            this.leaderBoardScrollX -= LEADERBOARD_SCROLL_RATE;
            if (this.leaderBoardScrollX < this.leaderBoardDestX) {
               this.leaderBoardScrollX = this.leaderBoardDestX;
            }
         } else if (this.leaderBoardScrollX < this.leaderBoardDestX) {
            this.leaderBoardScrollX += LEADERBOARD_SCROLL_RATE;
            if (this.leaderBoardScrollX > this.leaderBoardDestX) {
               this.leaderBoardScrollX = this.leaderBoardDestX;
            }
         }

         if (this.leaderBoardScrollY > this.leaderBoardDestY) {
            this.leaderBoardScrollY -= LEADERBOARD_SCROLL_RATE;
            if (this.leaderBoardScrollY < this.leaderBoardDestY) {
               this.leaderBoardScrollY = this.leaderBoardDestY;
            }
         } else if (this.leaderBoardScrollY < this.leaderBoardDestY) {
            this.leaderBoardScrollY += LEADERBOARD_SCROLL_RATE;
            if (this.leaderBoardScrollY > this.leaderBoardDestY) {
               this.leaderBoardScrollY = this.leaderBoardDestY;
            }
         }
         break;
      case STATE_KICK_DIRECTION_SELECT:
         if (this.directionGoingLeft) {
            this.directionSelected -= (frameTime << 8) / 1000 * DIRECTION_BAR_VELOCITY;
            if (this.directionSelected < DIRECTION_MIN << 8) {
               this.directionSelected = DIRECTION_MIN << 8;
               this.directionGoingLeft = !this.directionGoingLeft;
            }
         } else {
            this.directionSelected += (frameTime << 8) / 1000 * DIRECTION_BAR_VELOCITY;
            if (this.directionSelected > DIRECTION_MAX << 8) {
               this.directionSelected = DIRECTION_MAX << 8;
               this.directionGoingLeft = !this.directionGoingLeft;
            }
         }
         break;
      case STATE_KICK_POWER_SELECT:
         if (this.powerBarGoingUp) {
            ++this.powerBarIndex;
            int index = this.powerBarIndex;
            if (index >= POWER_LEVELS.length) {
               this.powerBarIndex = POWER_LEVELS.length - 1;
               index = POWER_LEVELS.length - 1;
               this.powerBarGoingUp = false;
            }

            this.powerLevel = POWER_LEVELS[index];
         } else {
            --this.powerBarIndex;
            int index = this.powerBarIndex;
            if (index <= 0) {
               this.powerBarIndex = 0;
               index = 0;
               this.powerBarGoingUp = true;
            }

            this.powerLevel = POWER_LEVELS[index];
         }
         break;
      case STATE_BALL_KICKED_COOLDOWN:
         if (lastState == STATE_DEFEND_CPU_KICK_BALL || this.isTutorialMode && this.tutorialState == TUTORIAL_TRY_GOALIE) {
            this.moveGoalie(frameTime);
         }
      case STATE_KICK_BALL:
         if (this.ballKicked) {
            this.moveBall(frameTime);
         }

         if (this.soccerballAnimations != null && (this.ballXVel != 0L || this.ballZVel != 0L)) {
            this.soccerballAnimations[this.currentBallSize].tick(frameTime);
         }

         if (!this.isTrainingMode && (!this.isTutorialMode || this.isTutorialMode && this.tutorialState == TUTORIAL_TRY_GOALIE)) {
            this.goalie.tick(frameTime);
            this.processAI(frameTime);
         }
         break;
      case STATE_DEFEND_DIRECTION_SELECT:
         this.crosshair.tick(frameTime);
         int increment = (frameTime << 8) / 1000;
         this.crosshairX += this.crosshairXVel * increment >> 8;
         this.crosshairY += this.crosshairYVel * increment >> 8;
         if (this.crosshairX < 0) {
            this.crosshairX = 0;
         } else if (this.crosshairX >> 8 > sWidth) {
            this.crosshairX = sWidth << 8;
         }

         this.crosshairY = GOALIE_Y;
         break;
      case STATE_DEFEND_CPU_KICK_COUNTDOWN:
         if (this.isTutorialMode && this.tutorialState == TUTORIAL_TRY_AGAIN_GOALIE) {
            break;
         }

         if (this.cpuKickCountdown != -3999L) {
            if (this.cpuKickCountdown > 0L) {
               this.cpuKickCountdown -= frameTime;
               if (this.isTutorialMode && this.tutorialState != TUTORIAL_TRY_GOALIE) {
                  if (this.cpuKickCountdown > 3000L) {
                     this.crosshairX = sHWidth - 53 << 8;
                  } else if (this.goalie.xPos() == sHWidth - 53) {
                     this.crosshairX = sHWidth << 8;
                  }
               }

               if (this.cpuKickCountdown < 1000L) {
                  Menu.stopSound();
                  Menu.preloadSound(3);
               }
            } else if (this.isTutorialMode && this.tutorialState != TUTORIAL_TRY_GOALIE) {
               this.cpuKickCountdown = 0L;
            } else {
               this.stateChange(STATE_DEFEND_CPU_KICK_BALL);
            }
         }

         int increment1 = (frameTime << 8) / 1000;
         this.crosshairX += this.crosshairXVel * increment1 >> 8;
         this.crosshairY += this.crosshairYVel * increment1 >> 8;
         if (this.crosshairX < 0) {
            this.crosshairX = 0;
         } else if (this.crosshairX >> 8 > sWidth) {
            this.crosshairX = sWidth << 8;
         }

         this.crosshairY = GOALIE_Y;
         this.goalie.tick(frameTime);
         this.moveGoalie(frameTime);
         break;
      case STATE_DEFEND_CPU_KICK_BALL:
         if (!this.isTutorialMode || this.tutorialState != TUTORIAL_GOALIE_EXPLANATION_JUMPING && this.tutorialState != TUTORIAL_GOALIE_EXPLANATION_JUMPING_2) {
            this.moveBall(frameTime);
         }

         if (this.soccerballAnimations != null && (this.ballXVel != 0L || this.ballYVel != 0L || this.ballZVel != 0L)) {
            this.soccerballAnimations[this.currentBallSize].tick(frameTime);
         }

         int increment2 = (frameTime << 8) / 1000;
         this.crosshairX += this.crosshairXVel * increment2 >> 8;
         this.crosshairY += this.crosshairYVel * increment2 >> 8;
         if (this.crosshairX < 0) {
            this.crosshairX = 0;
         } else if (this.crosshairX >> 8 > sWidth) {
            this.crosshairX = sWidth << 8;
         }

         this.crosshairY = GOALIE_Y;
         this.goalie.tick(frameTime);
         this.moveGoalie(frameTime);
         break;
      case STATE_TROPHY_SCREEN:
         if (!this.panningComplete) {
            this.trophyScreenPanningRemainder += frameTime * TROPHY_BG_PAN_SPEED;
            int panningIncrement = this.trophyScreenPanningRemainder / 1000;
            this.trophyScreenPanningRemainder %= 1000;
            this.trophyScreenBackgroundYOffset += panningIncrement;
            if (this.trophyScreenBackgroundYOffset > background.getHeight() - 480) {
               this.trophyScreenBackgroundYOffset = background.getHeight() - 480;
               this.panningComplete = true;
               Menu.stopSound();
               Menu.playSound(0);
            }
            break;
         }

         int i;
         if (System.currentTimeMillis() > this.nextFireworkTime) {
            int freeIndex;
            if (this.fireworks.size() >= MAX_NUM_FIREWORKS) {
               freeIndex = -1;

               for(i = 0; i < this.fireworks.size(); ++i) {
                  if (!((FireworkAnim)this.fireworks.elementAt(i)).isActive()) {
                     freeIndex = i;
                     break;
                  }
               }
            } else {
               freeIndex = this.fireworks.size();
               this.fireworks.addElement(new FireworkAnim());
            }

            if (freeIndex != -1) {
               int randX = this.rand.nextInt(320);
               int randY = this.rand.nextInt(FIREWORKS_MAX_Y);
               int randColor = this.rand.nextInt(this.fireworkImages.length);
               ((FireworkAnim)this.fireworks.elementAt(freeIndex)).init(randX, randY, randColor);
            }

            this.nextFireworkTime = System.currentTimeMillis() + this.rand.nextInt(1000);
         }

         for(i = 0; i < this.fireworks.size(); ++i) {
            ((FireworkAnim)this.fireworks.elementAt(i)).tick(frameTime);
         }
         break;
      case STATE_SETTINGS:
         global.tick_menu_animation(frameTime);
      }

   }

   private byte selectOpponentTeam() {
      return 0;
   }

   private void updateLeaderBoardPosition(boolean animated) {
      this.leaderBoardDestX = this.leaderBoardBoxPos[this.selectedGroup][this.selectedMatch][0] - LEADER_BOX_OFFSET_X;
      this.leaderBoardDestY = this.leaderBoardBoxPos[this.selectedGroup][this.selectedMatch][1] - 108;
      if (!animated) {
         this.leaderBoardScrollX = this.leaderBoardDestX;
         this.leaderBoardScrollY = this.leaderBoardDestY;
      }

   }

   private int findTeamInLeaderBoardGroup(int group, byte teamID) {
      for(int i = 0; i < this.leaderBoard[group].length; ++i) {
         for(int j = 0; j < this.leaderBoard[group][i].length; ++j) {
            if (this.leaderBoard[group][i][j] == teamID) {
               return i;
            }
         }
      }

      return -1;
   }

   private int removeArrayItem(byte[] array, int itemPos, int currentItems) {
      if (array != null && itemPos < currentItems) {
         for(int i = itemPos; i < currentItems - 1; ++i) {
            array[i] = array[i + 1];
         }

         --currentItems;
      }

      return currentItems;
   }

   private void generateLeaderBoard() {
      this.availableTeams = new byte[COUNTRY_SELECT.length - 1];
      int index = 0;

      for(byte i = 0; i <= this.availableTeams.length; ++i) {
         if (i != this.team1) {
            this.availableTeams[index] = i;
            ++index;
         }
      }

      this.leaderBoard = new byte[groupMatches.length][][];
      byte[] teams = new byte[groupMatches[0] << 1];
      teams[0] = this.team1;
      int teamsLeft = this.availableTeams.length;

      int i;
      for(i = 1; i < teams.length; ++i) {
         int selectedTeamIndex = Math.abs(this.rand.nextInt() % teamsLeft);
         teams[i] = this.availableTeams[selectedTeamIndex];
         teamsLeft = this.removeArrayItem(this.availableTeams, selectedTeamIndex, teamsLeft);
      }

      teamsLeft = teams.length;
      this.leaderBoard[0] = new byte[groupMatches[0]][2];

      int selectedTeamIndex;
      for(i = 0; i < this.leaderBoard[0].length; ++i) {
         selectedTeamIndex = Math.abs(this.rand.nextInt() % teamsLeft);
         this.leaderBoard[0][i][0] = teams[selectedTeamIndex];
         teamsLeft = this.removeArrayItem(teams, selectedTeamIndex, teamsLeft);
         selectedTeamIndex = Math.abs(this.rand.nextInt() % teamsLeft);
         this.leaderBoard[0][i][1] = teams[selectedTeamIndex];
         teamsLeft = this.removeArrayItem(teams, selectedTeamIndex, teamsLeft);
      }

      for(i = 1; i < this.leaderBoard.length; ++i) {
         this.leaderBoard[i] = new byte[groupMatches[i]][2];

         for(int j = 0; j < this.leaderBoard[i].length; ++j) {
            this.leaderBoard[i][j][0] = -1;
            this.leaderBoard[i][j][1] = -1;
         }
      }

   }

   private void generateNextLeaderBoard(int group) {
      int match = this.findTeamInLeaderBoardGroup(group - 1, this.team1);
      int previousMatchIndex = 0;

      for(int i = 0; i < this.leaderBoard[group].length; ++i) {
         int randomTeam = this.rand.nextInt(2);
         if (previousMatchIndex == match) {
            this.leaderBoard[group][i][0] = this.team1;
         } else {
            this.leaderBoard[group][i][0] = this.leaderBoard[group - 1][previousMatchIndex][randomTeam];
         }

         ++previousMatchIndex;
         randomTeam = this.rand.nextInt(2);
         if (previousMatchIndex == match) {
            this.leaderBoard[group][i][1] = this.team1;
         } else {
            this.leaderBoard[group][i][1] = this.leaderBoard[group - 1][previousMatchIndex][randomTeam];
         }

         ++previousMatchIndex;
      }

   }

   private void compileLeaderBoardPositions() {
      if (this.leaderBoard != null) {
         this.leaderBoardBoxPos = new int[this.leaderBoard.length][][];
         int xPos = LEADER_BOX_OFFSET_X;
         int yPos = GAME_MENU_TOP;

         for(int i = 0; i < this.leaderBoard.length; ++i) {
            this.leaderBoardBoxPos[i] = new int[this.leaderBoard[i].length][2];

            for(int j = 0; j < this.leaderBoard[i].length; ++j) {
               if (i > 0) {
                  yPos = this.leaderBoardBoxPos[i - 1][j << 1][1];
                  yPos += this.leaderBoardBoxPos[i - 1][(j << 1) + 1][1] + LEADER_BOX_HEIGHT - yPos - LEADER_BOX_HEIGHT >> 1;
                  this.leaderBoardBoxPos[i][j][0] = xPos;
                  this.leaderBoardBoxPos[i][j][1] = yPos;
               } else {
                  this.leaderBoardBoxPos[i][j][0] = xPos;
                  this.leaderBoardBoxPos[i][j][1] = yPos;
                  yPos += LEADER_BOX_HEIGHT + LEADER_BOX_OFFSET_Y;
               }
            }

            xPos += LEADER_BOX_WIDTH + LEADER_BOX_OFFSET_X;
         }
      }

   }

   private void kickBall(int xPos, int yPos, int power) {
      System.out.println("------------------------ BALL X POS: " + xPos);
      System.out.println("------------------------ BALL power POS: " + power);
      this.collidedWithPost = false;
      Menu.playSound(3);
      power = power * 5 / 4;
      this.powerBarActive = false;
      if (!this.ballKicked) {
         this.ballXVel = 0L;
         this.ballYVel = 0L;
         this.ballZVel = 0L;
         int powerVel = power << 8;
         this.ballYVel = powerVel - powerVel / 4;
         this.ballZVel = powerVel;
         if (this.ballZVel != 0L) {
            long xDistance = xPos - sHWidth << 16;
            long zTime = (NET_BACKING_Z_POS << 16) / this.ballZVel;
            this.ballXVel = xDistance / zTime;
         } else {
            this.ballXVel = 0L;
         }

         this.ballKicked = true;
      }

   }

   private void moveBall(int frameTime) {
      if (this.soccerballAnimations != null && frameTime > 0) {
         synchronized(this) {
            timer += frameTime;
            long increment = (frameTime << 8) / 1000L;
            if (this.ballY > 0L) {
               this.ballYVel -= GRAVITY * increment;
            }

            if (this.ballYVel < TERMINAL_VELOCITY) {
               this.ballYVel = TERMINAL_VELOCITY;
               System.out.println("Terminal Velocity reached");
            }

            if (this.ballZVel == 0L) {
               timer = 0L;
               this.spinFactorXVel = 0L;
            } else if (this.spinFactorMaxXVel > 0L) {
               ++this.spinFactorXIncreaseIndex;
               if (this.spinFactorXVel < this.spinFactorMaxXVel && this.spinFactorXIncreaseIndex > 10) {
                  this.spinFactorXVel += (long)this.spinFactorXIncreaseIndex * (long)this.spinFactorXIncreaseIndex * (5L * increment);
               }
            } else if (this.spinFactorMaxXVel < 0L) {
               ++this.spinFactorXIncreaseIndex;
               if (this.spinFactorXVel > this.spinFactorMaxXVel && this.spinFactorXIncreaseIndex > 10) {
                  this.spinFactorXVel += -((long)this.spinFactorXIncreaseIndex * (long)this.spinFactorXIncreaseIndex) * (5L * increment);
               }
            }

            if (this.ballZVel == 0L) {
               this.spinFactorYVel = 0L;
            } else if (this.spinFactorMaxYVel > 0L) {
               ++this.spinFactorYIncreaseIndex;
               if (this.spinFactorYVel < this.spinFactorMaxYVel && this.spinFactorYIncreaseIndex > 10) {
                  this.spinFactorYVel += (long)this.spinFactorYIncreaseIndex * (long)this.spinFactorYIncreaseIndex * increment;
               }
            } else if (this.spinFactorMaxYVel < 0L) {
               ++this.spinFactorYIncreaseIndex;
               if (this.spinFactorYVel > this.spinFactorMaxYVel && this.spinFactorXIncreaseIndex > 10) {
                  this.spinFactorYVel += -((long)this.spinFactorYIncreaseIndex * (long)this.spinFactorYIncreaseIndex) * increment;
               }
            }

            long moveX = (this.ballXVel + this.spinFactorXVel) * increment;
            long moveY = (this.ballYVel + this.spinFactorYVel) * increment;
            long moveZ = this.ballZVel * increment;
            if (this.ballBehindNet) {
               this.ballZVel = 4L * this.ballZVel / 5L;
               moveZ = 4L * moveZ / 5L;
            }

            this.processCollisions(moveX >> 8, moveY >> 8, moveZ >> 8);
            int ballSize = 0;
            if (this.ballZ > 0L) {
               ballSize = (int)(this.ballZ / BALL_Z_SCALE_FACTOR >> 8);
               if (ballSize >= this.soccerballAnimations.length) {
                  ballSize = this.soccerballAnimations.length - 1;
               }
            }

            if (ballSize != this.currentBallSize) {
               this.currentBallSize = ballSize;
               this.soccerballAnimations[this.currentBallSize].start();
               this.ballShadow.setFrame(this.currentBallSize);
            }
         }
      }

   }

   private int checkXCollision(AnimSprite movingObject, int movingObjectX, int staticObjectX1, int staticObjectX2) {
      int halfWidth = movingObject.getWidth() >> 1;
      int anchor = movingObject.getAnchor();
      int centre;
      if ((anchor & Graphics.LEFT) > 0) {
         centre = movingObjectX + halfWidth;
      } else if ((anchor & Graphics.RIGHT) > 0) {
         centre = movingObjectX - halfWidth;
      } else {
         centre = movingObjectX;
      }

      return staticObjectX2 >= centre - halfWidth && staticObjectX2 < centre ? 0 : (staticObjectX1 > centre && staticObjectX1 <= centre + halfWidth ? 1 : (centre >= staticObjectX1 && centre <= staticObjectX2 ? 2 : -1));
   }

   private int checkYCollision(AnimSprite movingObject, int movingObjectY, int staticObjectY1, int staticObjectY2) {
      int halfWidth = movingObject.getWidth() >> 1;
      int anchor = movingObject.getAnchor();
      int centre;
      if ((anchor & Graphics.TOP) > 0) {
         centre = movingObjectY + halfWidth;
      } else if ((anchor & Graphics.BOTTOM) > 0) {
         centre = movingObjectY - halfWidth;
      } else {
         centre = movingObjectY;
      }

      return staticObjectY2 >= centre - halfWidth && staticObjectY2 < centre ? 0 : (staticObjectY1 > centre && staticObjectY1 <= centre + halfWidth ? 1 : (centre >= staticObjectY1 && centre <= staticObjectY2 ? 2 : -1));
   }

   private void processCollisions(long moveX, long moveY, long moveZ) {
      System.out.println("ballZ: " + this.ballZ);
      int ballSX = (int)(this.ballX >> 8);
      int ballSZ = (int)(this.ballZ >> 8);
      int ballSY = SOCCERBALL_Y - this.convert3DCoordTo2D(this.ballY, this.ballZ);
      int newBallX = (int)(this.ballX + moveX);
      int newBallY = (int)(this.ballY + moveY);
      int newBallZ = (int)(this.ballZ + moveZ);
      if (newBallY <= 0) {
         newBallY = 0;
         if (this.ballBehindNet) {
            this.ballX = newBallX;
            this.ballY = newBallY;
            this.ballZ = newBallZ;
            this.stopBall();
            return;
         }

         if (this.ballYVel < 0L) {
            System.out.println("BALL BOUNCING");
            this.applyCollision((byte)2, (byte)1, (byte)2);
         } else {
            System.out.println("BALL ROLLING");
            this.applyCollision((byte)2, (byte)2, (byte)2);
         }
      }

      int targetCollisionX;
      int targetCollisionY;
      if (this.isTutorialMode && this.tutorialState == TUTORIAL_TRY_KICK) {
         if (this.ballZVel > 0L && newBallZ >> 8 > NET_Z_POS && this.ballZ >> 8 < NET_Z_POS && this.ballY > 0L) {
            targetCollisionX = this.checkXCollision(this.soccerballAnimations[this.currentBallSize], ballSX, this.tutorialTargetX - (this.tutorialTargetImage.getWidth() >> 1), this.tutorialTargetX + (this.tutorialTargetImage.getWidth() >> 1));
            targetCollisionY = this.checkXCollision(this.soccerballAnimations[this.currentBallSize], ballSY, this.tutorialTargetY - (this.tutorialTargetImage.getHeight() >> 1), this.tutorialTargetY + (this.tutorialTargetImage.getHeight() >> 1));
            if (targetCollisionX != -1 && targetCollisionY != -1) {
               this.tutorialTargetHit = true;
               this.tutorialTargetImage = Globals.loadImage("target_hit.png");
            }
         }
      } else if (this.isTrainingMode) {
         if (this.ballZVel > 0L && newBallZ >> 8 > NET_Z_POS && this.ballZ >> 8 < NET_Z_POS && this.ballY > 0L) {
            targetCollisionX = this.checkXCollision(this.soccerballAnimations[this.currentBallSize], ballSX, VVZBlueXPos - (this.VVZBlue.getWidth() >> 1), VVZBlueXPos + (this.VVZBlue.getWidth() >> 1));
            targetCollisionY = this.checkXCollision(this.soccerballAnimations[this.currentBallSize], ballSY, VVZYPos, VVZYPos + this.VVZBlue.getHeight());
            if (targetCollisionX != -1 && targetCollisionY != -1) {
               Menu.playSound(4);
               if (targetCollisionY != 0 && targetCollisionY != 1 && (ballSY >= VVZYPos + VVZ_POLE_HEIGHT || targetCollisionX == 2)) {
                  if (targetCollisionX == 0) {
                     this.VVZBlueTransform = 0;
                     this.applyCollision((byte)3, (byte)3, (byte)1);
                  } else if (targetCollisionX == 1) {
                     this.VVZBlueTransform = 2;
                     this.applyCollision((byte)1, (byte)3, (byte)1);
                  } else if (targetCollisionX == 2) {
                     if (ballSX < VVZBlueXPos) {
                        this.VVZBlueTransform = 0;
                     } else {
                        this.VVZBlueTransform = 2;
                     }

                     this.applyCollision((byte)3, (byte)3, (byte)1);
                  }

                  this.setCooldownState(false);
                  this.VVZBlue.reset();
                  this.VVZBlue.start();
                  return;
               }
            }

            targetCollisionX = this.checkXCollision(this.soccerballAnimations[this.currentBallSize], ballSX, VVZGreenXPos - (this.VVZGreen.getWidth() >> 1), VVZGreenXPos + (this.VVZGreen.getWidth() >> 1));
            targetCollisionY = this.checkXCollision(this.soccerballAnimations[this.currentBallSize], ballSY, VVZYPos, VVZYPos + this.VVZGreen.getHeight());
            if (targetCollisionX != -1 && targetCollisionY != -1 && targetCollisionY != 0 && targetCollisionY != 1 && (ballSY >= VVZYPos + VVZ_POLE_HEIGHT || targetCollisionX == 2)) {
               Menu.playSound(4);
               if (targetCollisionX == 0) {
                  this.VVZGreenTransform = 0;
                  this.applyCollision((byte)1, (byte)3, (byte)1);
               } else if (targetCollisionX == 1) {
                  this.VVZGreenTransform = 2;
                  this.applyCollision((byte)3, (byte)3, (byte)1);
               } else if (targetCollisionX == 2) {
                  if (ballSX < VVZGreenXPos) {
                     this.VVZGreenTransform = 0;
                  } else {
                     this.VVZGreenTransform = 2;
                  }

                  this.applyCollision((byte)3, (byte)3, (byte)1);
               }

               this.setCooldownState(false);
               this.VVZGreen.reset();
               this.VVZGreen.start();
               return;
            }

            targetCollisionX = this.checkXCollision(this.soccerballAnimations[this.currentBallSize], ballSX, VVZRedXPos - (this.VVZRed.getWidth() >> 1), VVZRedXPos + (this.VVZRed.getWidth() >> 1));
            targetCollisionY = this.checkXCollision(this.soccerballAnimations[this.currentBallSize], ballSY, VVZYPos, VVZYPos + this.VVZRed.getHeight());
            if (targetCollisionX != -1 && targetCollisionY != -1 && targetCollisionY != 0 && targetCollisionY != 1 && (ballSY >= VVZYPos + VVZ_POLE_HEIGHT || targetCollisionX == 2)) {
               Menu.playSound(4);
               if (targetCollisionX == 0) {
                  this.VVZRedTransform = 0;
                  this.applyCollision((byte)1, (byte)3, (byte)1);
               } else if (targetCollisionX == 1) {
                  this.VVZRedTransform = 2;
                  this.applyCollision((byte)3, (byte)3, (byte)1);
               } else if (targetCollisionX == 2) {
                  if (ballSX < VVZRedXPos) {
                     this.VVZRedTransform = 0;
                  } else {
                     this.VVZRedTransform = 2;
                  }

                  this.applyCollision((byte)3, (byte)3, (byte)1);
               }

               this.setCooldownState(false);
               this.VVZRed.reset();
               this.VVZRed.start();
               return;
            }
         }
      } else if (this.soccerballAnimations[this.currentBallSize].getWidth() + ballSX >= this.goalie.xPos() - (this.goalie.getWidth() >> 1) && ballSX - this.soccerballAnimations[this.currentBallSize].getWidth() <= this.goalie.xPos() + (this.goalie.getWidth() >> 1) && this.soccerballAnimations[this.currentBallSize].getHeight() + ballSY >= this.goalie.yPos() - (this.goalie.getHeight() >> 1) && ballSY - this.soccerballAnimations[this.currentBallSize].getHeight() <= this.goalie.yPos() + (this.goalie.getHeight() >> 1) && ballSZ < NET_Z_POS && newBallZ >> 8 >= GOALIE_Z_POS && this.ballZVel > 0L) {
         System.out.println("GOAL BLOCKED");
         if (state != STATE_BALL_KICKED_COOLDOWN) {
            this.applyCollision((byte)3, (byte)3, (byte)1);
         }

         System.out.println("TESTER TESTER ballYVel: " + this.ballYVel);
         System.out.println("TESTER TESTER ballXVel: " + this.ballXVel);
         this.setCooldownState(false);
         Globals.vibrate(1000);
         return;
      }

      if (!this.collidedWithPost && this.ballZ >> 8 > NET_Z_POS && this.ballZ >> 8 < NET_BACKING_Z_POS && this.ballZVel > 0L) {
         targetCollisionX = this.checkXCollision(this.soccerballAnimations[this.currentBallSize], ballSX, GOAL_LEFT_POST[0], GOAL_LEFT_POST[2]);
         targetCollisionY = this.checkYCollision(this.soccerballAnimations[this.currentBallSize], ballSY, GOAL_LEFT_POST[1], GOAL_LEFT_POST[3]);
         if (targetCollisionX != -1 && targetCollisionY != -1) {
            System.out.println("HIT LEFT POST");
            this.collidedWithPost = true;
            Globals.vibrate(1000);
            if (targetCollisionX == 0) {
               if (this.ballXVel <= 0L) {
                  this.applyCollision((byte)1, (byte)3, (byte)5);
               }

               this.applyCollision((byte)4, (byte)-1, (byte)1);
            } else {
               this.applyCollision((byte)3, (byte)3, (byte)5);
               this.applyCollision((byte)-1, (byte)-1, (byte)1);
            }

            this.setCooldownState(false);
            this.ballX = newBallX;
            this.ballY = newBallY;
            this.ballZ = newBallZ;
            return;
         }

         targetCollisionX = this.checkXCollision(this.soccerballAnimations[this.currentBallSize], ballSX, GOAL_RIGHT_POST[0], GOAL_RIGHT_POST[2]);
         targetCollisionY = this.checkYCollision(this.soccerballAnimations[this.currentBallSize], ballSY, GOAL_RIGHT_POST[1], GOAL_RIGHT_POST[3]);
         if (targetCollisionX != -1 && targetCollisionY != -1) {
            this.collidedWithPost = true;
            Globals.vibrate(1000);
            System.out.println("HIT RIGHT POST");
            if (targetCollisionX == 1) {
               if (this.ballXVel >= 0L) {
                  this.applyCollision((byte)1, (byte)3, (byte)5);
               }

               this.applyCollision((byte)4, (byte)-1, (byte)1);
            } else {
               this.applyCollision((byte)3, (byte)3, (byte)5);
               this.applyCollision((byte)-1, (byte)-1, (byte)1);
            }

            this.setCooldownState(false);
            this.ballX = newBallX;
            this.ballY = newBallY;
            this.ballZ = newBallZ;
            return;
         }

         targetCollisionX = this.checkXCollision(this.soccerballAnimations[this.currentBallSize], ballSX, GOAL_TOP_POST[0], GOAL_TOP_POST[2]);
         targetCollisionY = this.checkYCollision(this.soccerballAnimations[this.currentBallSize], ballSY, GOAL_TOP_POST[1], GOAL_TOP_POST[3]);
         if (targetCollisionX != -1 && targetCollisionY != -1 && this.ballZVel > 0L) {
            System.out.println("HIT TOP POST");
            this.collidedWithPost = true;
            Globals.vibrate(1000);
            if (targetCollisionY == 0) {
               if (this.ballYVel > 0L) {
                  System.out.println("HIT TOP 1111");
                  this.applyCollision((byte)3, (byte)1, (byte)1);
               } else {
                  System.out.println("HIT TOP 2222");
                  this.applyCollision((byte)3, (byte)4, (byte)1);
               }
            } else if (targetCollisionY == 2 || targetCollisionY == 1) {
               System.out.println("HIT CENTRE 1111");
               this.applyCollision((byte)3, (byte)3, (byte)1);
            }

            this.setCooldownState(false);
            return;
         }
      }

      if (state == STATE_BALL_KICKED_COOLDOWN && this.isLastKickedGoal) {
         targetCollisionX = this.checkXCollision(this.soccerballAnimations[this.currentBallSize], ballSX, GOAL_LEFT_POST[0], GOAL_LEFT_POST[2]);
         targetCollisionY = this.checkYCollision(this.soccerballAnimations[this.currentBallSize], ballSY, GOAL_LEFT_POST[1], GOAL_LEFT_POST[3]);
         int collisionRightX = this.checkXCollision(this.soccerballAnimations[this.currentBallSize], ballSX, GOAL_RIGHT_POST[0], GOAL_RIGHT_POST[2]);
         int collisionRightY = this.checkYCollision(this.soccerballAnimations[this.currentBallSize], ballSY, GOAL_RIGHT_POST[1], GOAL_RIGHT_POST[3]);
         if (targetCollisionX != -1 && targetCollisionY != -1) {
            System.out.println("HIT LEFT POST");
            if (this.ballXVel < 0L || this.ballZVel < 0L) {
               this.applyCollision((byte)1, (byte)-1, (byte)-1);
            }

            if ((targetCollisionX == 0 || targetCollisionX == 2) && (this.ballXVel == 0L || this.ballZVel == 0L)) {
               this.ballXVel = 1000L;
            }
         } else if (collisionRightX != -1 && collisionRightY != -1) {
            System.out.println("HIT RIGHT POST");
            if (this.ballXVel > 0L || this.ballZVel < 0L) {
               this.applyCollision((byte)1, (byte)-1, (byte)-1);
            }

            if ((collisionRightX == 1 || collisionRightX == 2) && (this.ballXVel == 0L || this.ballZVel == 0L)) {
               this.ballXVel = -1000L;
            }
         }
      }

      // inside the goal mouth: keep the ball within the net
      if (ballSZ >= NET_Z_POS && ballSX - (this.soccerballAnimations[this.currentBallSize].getWidth() >> 1) > NET_INSET && -(this.soccerballAnimations[this.currentBallSize].getWidth() >> 1) + ballSX < sWidth - NET_INSET && this.ballY <= NET_HEIGHT << 8) {
         targetCollisionX = this.checkXCollision(this.soccerballAnimations[this.currentBallSize], ballSX, GOAL_LEFT_POST[0], GOAL_LEFT_POST[2]);
         int collisionRightX = this.checkXCollision(this.soccerballAnimations[this.currentBallSize], ballSX, GOAL_RIGHT_POST[0], GOAL_RIGHT_POST[2]);
         targetCollisionY = this.checkYCollision(this.soccerballAnimations[this.currentBallSize], ballSY, GOAL_TOP_POST[1], GOAL_TOP_POST[3]);
         if (targetCollisionX == -1 && collisionRightX == -1 && targetCollisionY == -1) {
            if (this.ballZ <= NET_BACKING_Z_POS << 8) {
               if (newBallZ >= NET_BACKING_Z_POS << 8) {
                  newBallZ = NET_BACKING_Z_POS << 8;
                  if (state != STATE_BALL_KICKED_COOLDOWN) {
                     this.applyCollision((byte)3, (byte)3, (byte)0);
                     this.applyCollision((byte)3, (byte)-1, (byte)3);
                  }

                  this.setCooldownState(true);
                  this.ballX = newBallX;
                  this.ballY = newBallY;
                  this.ballZ = newBallZ;
                  System.out.println("GOAL!!!!!!!!!!!!!!");
                  return;
               }

               if (newBallX <= NET_INSET << 8) {
                  System.out.println("WITHIN NET BOUNDS 11111");
                  newBallX = NET_INSET << 8;
                  this.applyCollision((byte)0, (byte)3, (byte)3);
               } else if (newBallX >= sWidth - NET_INSET << 8) {
                  System.out.println("WITHIN NET BOUNDS 11111AAAA");
                  newBallX = sWidth - NET_INSET << 8;
                  this.applyCollision((byte)0, (byte)3, (byte)3);
               }

               if (newBallY >= NET_HEIGHT << 8) {
                  System.out.println("WITHIN NET BOUNDS 22222");
                  newBallY = NET_HEIGHT << 8;
                  this.applyCollision((byte)3, (byte)0, (byte)3);
               }
            } else if (newBallZ <= NET_BACKING_Z_POS << 8 && !this.collidedWithPost) {
               System.out.println("BALL HIT BACK OF NET? 22222");
               newBallZ = NET_BACKING_Z_POS + 1 << 8;
               this.applyCollision((byte)3, (byte)3, (byte)0);
            }
         }
      } else if (newBallZ >> 8 > NET_BACKING_Z_POS && this.ballY < 12800L && ((this.soccerballAnimations[this.currentBallSize].getWidth() >> 1) + ballSX < NET_INSET || ballSX - (this.soccerballAnimations[this.currentBallSize].getWidth() >> 1) > sWidth - NET_INSET) && this.ballZVel > 0L) {
         System.out.println("BOUNCE OFF BANNER");
         this.applyCollision((byte)3, (byte)3, (byte)1);
         this.setCooldownState(false);
      } else if (newBallZ >> 8 > NET_BACKING_Z_POS && state != STATE_BALL_KICKED_COOLDOWN && !this.collidedWithPost) {
         this.GOT_HERE = true;
         this.ballBehindNet = true;
         System.out.println("BALL HIT BACK OF NET?");
         this.setCooldownState(false);
      }

      if (this.ballZVel == 0L) {
         this.setCooldownState(false);
      }

      this.ballX = newBallX;
      this.ballY = newBallY;
      this.ballZ = newBallZ;
   }

   private void applyCollision(byte xCollision, byte yCollision, byte zCollision) {
      this.ballXVel = this.spinFactorXVel + this.ballXVel;
      this.spinFactorXVel = 0L;
      this.spinFactorMaxXVel = 0L;
      this.ballXVel = this.collisionVelocity(this.ballXVel, xCollision);
      this.ballYVel = this.spinFactorYVel + this.ballYVel;
      this.spinFactorYVel = 0L;
      this.spinFactorMaxYVel = 0L;
      this.ballYVel = this.collisionVelocity(this.ballYVel, yCollision);
      this.ballZVel = this.collisionVelocity(this.ballZVel, zCollision);
   }

   private long collisionVelocity(long velocity, byte collisionType) {
      long newVelocity = velocity;
      switch(collisionType) {
      case 0:
         newVelocity = -(velocity / 8L);
         break;
      case 1:
         newVelocity = -(velocity * 3L / 4L);
         newVelocity = this.applyFriction(newVelocity, true);
         break;
      case 2:
         newVelocity = this.applyFriction(velocity, false);
         break;
      case 3:
         newVelocity = this.applyFriction(velocity, true);
         break;
      case 4:
         newVelocity = 5L * velocity / 4L;
         break;
      case 5:
         newVelocity = 2L * velocity / 3L;
      }

      return newVelocity;
   }

   private long applyFriction(long velocity, boolean collision) {
      int friction = ROLL_FRICTION;
      if (collision) {
         friction = COLLISION_FRICTION;
      }

      return velocity > friction ? velocity - friction : (velocity < -friction ? velocity + friction : 0L);
   }

   private void stopBall() {
      this.ballXVel = 0L;
      this.ballYVel = 0L;
      this.ballZVel = 0L;
   }

   // world coordinates are 24.8 fixed point; depth is folded into the screen height
   private int convert3DCoordTo2D(long y, long z) {
      int screenZ = (int)(z >> 2 >> 8);
      int screenY = (int)(y >> 8);
      if (screenY > screenZ >> 2) {
         int offset = screenZ / 5;
         screenY -= offset;
      } else {
         screenY = 0;
      }

      return screenY + screenZ;
   }

   private void prepareAI() {
      int randomPosInt;
      switch(state) {
      case STATE_KICK_BALL:
         System.out.println("powerLevel: " + this.powerLevel);
         if (this.powerLevel >= POWER_LEVELS[POWER_LEVELS.length - 3]) {
            System.out.println("HIGH POWER LEVEL");
            randomPosInt = (new Random()).nextInt(3);
            if (randomPosInt == 0) {
               this.goalieMoveToPosition = 0;
            } else if (randomPosInt == 1) {
               this.goalieMoveToPosition = sHWidth << 8;
            } else if (randomPosInt == 2) {
               this.goalieMoveToPosition = sHWidth << 8;
            }
         }

         if (Menu.getSetting(2) == 0) {
            this.goalieResponseTime = 300;
         } else if (Menu.getSetting(2) == 1) {
            this.goalieResponseTime = 150;
         } else if (Menu.getSetting(2) == 2) {
            this.goalieResponseTime = 0;
         }
         break;
      case STATE_DEFEND_CPU_KICK_BALL:
         this.powerLevel = 85248;
         if (this.isTutorialMode) {
            this.powerLevel = POWER_LEVELS[8];
         } else {
            randomPosInt = (new Random()).nextInt(25);
            if (Menu.getSetting(2) == 0) {
               if (randomPosInt >= 0 && randomPosInt <= 5) {
                  this.powerLevel = POWER_LEVELS[POWER_LEVELS.length - 1];
               } else if (randomPosInt >= 6 && randomPosInt <= 12) {
                  this.powerLevel = POWER_LEVELS[7];
               } else if (randomPosInt >= 13 && randomPosInt <= 16) {
                  this.powerLevel = POWER_LEVELS[6];
               } else if (randomPosInt >= 17 && randomPosInt <= 25) {
                  this.powerLevel = POWER_LEVELS[10];
               }
            } else if (Menu.getSetting(2) == 1) {
               if (randomPosInt == 0) {
                  this.powerLevel = POWER_LEVELS[POWER_LEVELS.length - 1];
               } else if (randomPosInt >= 1 && randomPosInt <= 8) {
                  this.powerLevel = POWER_LEVELS[8];
               } else if (randomPosInt == 9) {
                  this.powerLevel = POWER_LEVELS[POWER_LEVELS.length - 2];
               } else if (randomPosInt >= 10 && randomPosInt <= 15) {
                  this.powerLevel = POWER_LEVELS[12];
               } else if (randomPosInt >= 16 && randomPosInt <= 24) {
                  this.powerLevel = POWER_LEVELS[10];
               }
            } else if (randomPosInt >= 0 && randomPosInt <= 3) {
               this.powerLevel = POWER_LEVELS[8];
            } else if (randomPosInt >= 4 && randomPosInt <= 10) {
               this.powerLevel = POWER_LEVELS[12];
            } else if (randomPosInt >= 11 && randomPosInt <= 24) {
               this.powerLevel = POWER_LEVELS[10];
            }
         }

         randomPosInt = (new Random()).nextInt(25);
         this.directionSelected = 0;
         System.out.println("-----------------------------------RANDOM INT: " + randomPosInt);
         if (this.isTutorialMode) {
            if (randomPosInt < 13) {
               this.directionSelected = -17152;
            } else {
               this.directionSelected = 17152;
            }
         } else if (Menu.getSetting(2) == 0) {
            if (randomPosInt >= 0 && randomPosInt <= 12) {
               this.directionSelected = -17152;
            } else if (randomPosInt >= 13 && randomPosInt <= 14) {
               this.directionSelected = 0;
            } else if (randomPosInt >= 15 && randomPosInt <= 24) {
               this.directionSelected = 17152;
            }
         } else if (Menu.getSetting(2) == 1) {
            if (randomPosInt >= 0 && randomPosInt <= 4) {
               this.directionSelected = -25600;
            } else if (randomPosInt >= 5 && randomPosInt <= 11) {
               this.directionSelected = -17152;
            } else if (randomPosInt == 12) {
               this.directionSelected = 0;
            } else if (randomPosInt >= 13 && randomPosInt <= 19) {
               this.directionSelected = 17152;
            } else if (randomPosInt >= 20 && randomPosInt <= 24) {
               this.directionSelected = 25600;
            }
         } else if (randomPosInt >= 0 && randomPosInt <= 7) {
            this.directionSelected = -34304;
         } else if (randomPosInt >= 8 && randomPosInt <= 13) {
            this.directionSelected = -25600;
         } else if (randomPosInt >= 14 && randomPosInt <= 16) {
            this.directionSelected = 25600;
         } else if (randomPosInt >= 17 && randomPosInt <= 24) {
            this.directionSelected = 34304;
         }
      }

   }

   private void processAI(int frameTime) {
      switch(state) {
      case STATE_KICK_BALL:
         if (this.goalie != null && this.ballKicked && !this.goalieBlocked) {
            this.goalieUpdateAITime += frameTime;
            if (this.goalieUpdateAITime > this.goalieResponseTime) {
               int goalieMovePos;
               if (this.powerLevel >= POWER_LEVELS[POWER_LEVELS.length - 3]) {
                  goalieMovePos = this.goalieMoveToPosition >> 8;
               } else {
                  goalieMovePos = (int)(this.ballX >> 8);
               }

               if (Math.abs(this.goalie.xPos() - goalieMovePos) < this.goalie.getWidth() >> 1 && this.ballZ >> 8 >= 520L) {
                  this.goalieBlocked = true;
                  this.goalie.moveTo(this.goalie.xPos(), GOALIE_Y - GOALIE_JUMP_UP_MAX_HEIGHT, DPlayer.STATE_JUMP_UP);
                  break;
               } else if (goalieMovePos != this.goalie.xPos()) {
                  int goalieMoveAmount = Math.abs(goalieMovePos - sHWidth);
                  if (goalieMoveAmount > NET_HALF_WIDTH) {
                     if (goalieMovePos < this.goalie.xPos()) {
                        goalieMovePos = sHWidth - NET_HALF_WIDTH;
                     } else {
                        goalieMovePos = sHWidth + NET_HALF_WIDTH;
                     }
                  }

                  byte goalieMoveMode = DPlayer.STATE_WALKING;
                  if (this.ballZ >> 8 >= 550L && Math.abs(this.goalie.xPos() - goalieMovePos) > 20) {
                     goalieMoveMode = DPlayer.STATE_JUMPING;
                  } else if (goalieMoveAmount < 53) {
                     goalieMoveMode = DPlayer.STATE_WALKING;
                  } else if (Math.abs(this.goalie.xPos() - goalieMovePos) < 30) {
                     goalieMoveMode = DPlayer.STATE_WALKING;
                  } else if (Math.abs(this.goalie.xPos() - goalieMovePos) < this.goalie.getWidth() >> 1 && this.ballZ >> 8 >= 550L && this.ballY >= 12540L) {
                     this.goalieBlocked = true;
                     goalieMoveMode = DPlayer.STATE_JUMP_UP;
                     this.goalie.moveTo(this.goalie.xPos(), GOALIE_Y - GOALIE_JUMP_UP_MAX_HEIGHT, goalieMoveMode);
                     break;
                  }

                  if (goalieMoveMode == DPlayer.STATE_JUMPING) {
                     this.goalieBlocked = true;
                     if (goalieMovePos < sHWidth) {
                        goalieMovePos -= 10;
                     } else {
                        goalieMovePos += 10;
                     }
                  }

                  this.goalie.moveTo(goalieMovePos, GOALIE_Y, goalieMoveMode);
               }
            }
         }

         byte goalieState = this.goalie.getState();
         if (goalieState == DPlayer.STATE_JUMP_UP) {
            int goalieMoveXPos = this.goalie.xPos();
            int goalieMoveYPos = GOALIE_Y - GOALIE_JUMP_UP_MAX_HEIGHT;
            System.out.println("!!!!!!!!!!!!!!!!!!!!!!");
            if (this.goalie.yPos() == goalieMoveYPos) {
               System.out.println("@@@@@@@@@@@@@@@@@@@@@@@");
               goalieState = DPlayer.STATE_FALL_DOWN;
               goalieMoveXPos = this.goalie.xPos();
               goalieMoveYPos = GOALIE_Y;
            }

            this.goalie.moveTo(goalieMoveXPos, goalieMoveYPos, goalieState);
         }
         break;
      case STATE_BALL_KICKED_COOLDOWN: {
         byte goalieMoveMode = this.goalie.getState();
         if (goalieMoveMode == DPlayer.STATE_JUMP_UP) {
            int goalieMoveXPos = this.goalie.xPos();
            int goalieMoveYPos = GOALIE_Y - GOALIE_JUMP_UP_MAX_HEIGHT;
            System.out.println("!!!!!!!!!!!!!!!!!!!!!!");
            if (this.goalie.yPos() == goalieMoveYPos) {
               System.out.println("@@@@@@@@@@@@@@@@@@@@@@@");
               goalieMoveMode = DPlayer.STATE_FALL_DOWN;
               goalieMoveXPos = this.goalie.xPos();
               goalieMoveYPos = GOALIE_Y;
            }

            this.goalie.moveTo(goalieMoveXPos, goalieMoveYPos, goalieMoveMode);
         }
         break;
      }
      }

   }

   public boolean isPlayerGoalie() {
      return state == STATE_DEFEND_CPU_KICK_COUNTDOWN || state == STATE_DEFEND_CPU_KICK_BALL;
   }

   private void moveGoalie(int frameTime) {
      if (this.goalie != null) {
         int goalieMoveXPos;
         int goalieMoveYPos;
         if (!this.goalieBlocked) {
            goalieMoveYPos = GOALIE_Y;
            goalieMoveXPos = this.crosshairX >> 8;
            if (this.currentGoalieMoveMode == DPlayer.STATE_JUMP_UP) {
               goalieMoveXPos = this.goalie.xPos();
               goalieMoveYPos = GOALIE_Y - GOALIE_JUMP_UP_MAX_HEIGHT;
               if (this.goalie.yPos() == goalieMoveYPos) {
                  this.currentGoalieMoveMode = DPlayer.STATE_FALL_DOWN;
                  goalieMoveXPos = this.goalie.xPos();
                  goalieMoveYPos = GOALIE_Y;
               }
            } else if (this.currentGoalieMoveMode == DPlayer.STATE_FALL_DOWN) {
               goalieMoveXPos = this.goalie.xPos();
               goalieMoveYPos = GOALIE_Y;
               if (this.goalie.yPos() == GOALIE_Y) {
                  this.currentGoalieMoveMode = DPlayer.STATE_WALKING;
                  this.goalie.moveTo(goalieMoveXPos, goalieMoveYPos, this.currentGoalieMoveMode);
               }
            }

            if (goalieMoveYPos != this.goalie.yPos() || goalieMoveXPos != this.goalie.xPos() || this.currentGoalieMoveMode == DPlayer.STATE_JUMPING) {
               if (this.currentGoalieMoveMode == DPlayer.STATE_JUMPING) {
                  this.goalieBlocked = true;
                  if (this.crosshairXVel < 0) {
                     goalieMoveXPos = this.goalie.xPos() - 100;
                     this.crosshairX = goalieMoveXPos << 8;
                  } else if (this.crosshairXVel > 0) {
                     goalieMoveXPos = this.goalie.xPos() + 100;
                     this.crosshairX = goalieMoveXPos << 8;
                  }
               }

               this.goalie.moveTo(goalieMoveXPos, goalieMoveYPos, this.currentGoalieMoveMode);
            }
         } else {
            goalieMoveYPos = GOALIE_Y;
            goalieMoveXPos = this.crosshairX >> 8;
            if (this.currentGoalieMoveMode == DPlayer.STATE_JUMP_UP) {
               goalieMoveXPos = this.goalie.xPos();
               goalieMoveYPos = GOALIE_Y - GOALIE_JUMP_UP_MAX_HEIGHT;
               if (this.goalie.yPos() == goalieMoveYPos) {
                  this.currentGoalieMoveMode = DPlayer.STATE_FALL_DOWN;
                  goalieMoveXPos = this.goalie.xPos();
                  goalieMoveYPos = GOALIE_Y;
               }
            } else if (this.currentGoalieMoveMode == DPlayer.STATE_FALL_DOWN) {
               goalieMoveXPos = this.goalie.xPos();
               goalieMoveYPos = GOALIE_Y;
               if (this.goalie.yPos() == GOALIE_Y) {
                  this.currentGoalieMoveMode = DPlayer.STATE_WALKING;
                  this.goalie.moveTo(goalieMoveXPos, goalieMoveYPos, this.currentGoalieMoveMode);
               }
            }

            this.goalie.moveTo(goalieMoveXPos, goalieMoveYPos, this.currentGoalieMoveMode);
         }

         if (this.currentGoalieMoveMode == DPlayer.STATE_JUMPING && this.goalie.xPos() == this.goalie.destXPos()) {
            this.currentGoalieMoveMode = DPlayer.STATE_WALKING;
            this.goalieBlocked = false;
         }
      }

   }

   /**
    * Before the menu opens, a kick in flight is run to its end in 199 ms steps, just under the 200
    * ms cut-off in tick, so every step advances it. The loop ends only when the kick leaves state
    * 8 or 22; the tutorial's goalkeeper steps hold the ball in 22, so they are left as they are.
    */
   @Override
   public void handlePause() {
      Globals.interruptSound();

      while(state == STATE_KICK_BALL || state == STATE_DEFEND_CPU_KICK_BALL && (!this.isTutorialMode || this.tutorialState != TUTORIAL_GOALIE_EXPLANATION_JUMPING && this.tutorialState != TUTORIAL_GOALIE_EXPLANATION_JUMPING_2)) {
         this.tick(199);
      }

      if (state != STATE_SETTINGS) {
         this.stateChange(STATE_SETTINGS);
      }

   }

   public void handleResume() {
      if (state != STATE_SETTINGS) {
         this.stateChange(STATE_SETTINGS);
      }

   }

   public static void menuSetting() {
      switch(state) {
      case STATE_KICK_SPIN_SELECT:
      case STATE_KICK_DIRECTION_SELECT:
      case STATE_KICK_POWER_SELECT:
      case STATE_KICK_BALL:
      case STATE_KICK_GOAL_OR_NOGOAL:
      case STATE_BALL_KICKED_COOLDOWN:
      case STATE_DEFEND_DIRECTION_SELECT:
      case STATE_DEFEND_CPU_KICK_COUNTDOWN:
      case STATE_DEFEND_CPU_KICK_BALL:
      case STATE_DEFEND_GOAL_OR_NOGOAL:
         MainCanvas.inputPressed = INPUT_CANCEL;
      default:
      }
   }

   class FireworkAnim {
      AnimSprite fireworkAnim;
      int xPos = 0;
      int yPos = 0;

      public void init(int x, int y, int color) {
         this.xPos = x;
         this.yPos = y;
         if (this.fireworkAnim == null) {
            this.fireworkAnim = new AnimSprite(fireworkImages[color], FIREWORKS_X_FRAMES, FIREWORKS_Y_FRAMES, FIREWORKS_ANIM_SPEED, false, FIREWORKS_FRAME_SEQUENCE);
            this.fireworkAnim.setAnchor(Graphics.BOTTOM | Graphics.HCENTER);
         } else {
            this.fireworkAnim.reset();
            this.fireworkAnim.setImage(fireworkImages[color]);
         }

         this.fireworkAnim.start();
      }

      public void draw(Graphics g) {
         if (this.isActive()) {
            this.fireworkAnim.draw(g, this.xPos, this.yPos, 0);
         }

      }

      public void tick(int frameTime) {
         this.fireworkAnim.tick(frameTime);
      }

      public boolean isActive() {
         return this.fireworkAnim.isPlaying();
      }

      public void destroy() {
         this.fireworkAnim.stop();
         this.fireworkAnim = null;
      }
   }

   private class CooldownStateChangeTask extends TimerTask {
      public byte nextState = -1;

      public void setNextState() {
         if (isTrainingMode) {
            this.nextState = STATE_KICK_SPIN_SELECT;
         } else if (state == STATE_KICK_BALL) {
            this.nextState = STATE_KICK_GOAL_OR_NOGOAL;
         } else if (state == STATE_DEFEND_CPU_KICK_BALL) {
            this.nextState = STATE_DEFEND_GOAL_OR_NOGOAL;
         }

      }

      @Override
      public void run() {
         if (this.nextState != -1) {
            stateChange(this.nextState);
            this.nextState = -1;
         }

      }
   }
}
