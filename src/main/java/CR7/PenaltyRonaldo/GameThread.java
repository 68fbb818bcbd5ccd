package CR7.PenaltyRonaldo;

/**
 * Builds the game canvas, which waits for the display's size, and runs its loop.
 */
public class GameThread extends Thread
{
	@Override
	public void run()
	{
		new MainCanvas().run();
	}

	public static void requestRepaint( MainCanvas canvas )
	{
		Main.midlet.view.postInvalidate();
	}
}
