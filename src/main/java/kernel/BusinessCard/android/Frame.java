/*
 * Process-wide singleton holding four corner points as x/y pairs; the holder class creates it on
 * the first getInstance call. isNullFrame is true only when all eight values are 0. pic_to_src
 * scales and truncates, e.g. 101 * 0.5 gives 50.
 */
package kernel.BusinessCard.android;

public class Frame
{

	private Frame(){}

	private static class FrameHolder{
		private static final Frame instance = new Frame();
	}

	public static Frame getInstance(){
		return FrameHolder.instance;
	}

	public boolean isNullFrame(){
		return top_x == 0 && top_y == 0 && left_x == 0 && left_y == 0
				&& right_y == 0 && right_x == 0 && bottom_x == 0 && bottom_y == 0;
	}

	public int pic_to_src(int i, float ratio)
	{
		int ii = (int) (i * ratio);
		return ii;
	}

	public int top_x = 0, top_y = 0, left_x = 0, left_y = 0, right_x = 0,
			right_y = 0, bottom_x = 0, bottom_y = 0;
}
