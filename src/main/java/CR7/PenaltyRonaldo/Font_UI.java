/*
 * Renders text with a bitmap font read from a resource, where each glyph is a width plus line
 * segments drawn with drawLine, or with a system Font when useSystemFont is set. Graphics, the
 * font type, the bold flags and the screen size are static and shared by every instance, so
 * setGraphics must run before drawing and setScreen before 270-degree text. drawString draws text
 * between <b> and <b/> in the color given to setSpecialStart. breakString wraps text to a width at
 * spaces or '^' markers, hyphenates words too long for a line and carries open tags across lines.
 */
package CR7.PenaltyRonaldo;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;


public class Font_UI
{

	private static final String BOLD_STRING = "<b>";
	private static final String END_BOLD_STRING = "<b/>";
        
    public static final int FONT_TYPE_NORMAL = 0;
    public static final int FONT_TYPE_ROTATE_180 = 2;
    public static final int FONT_TYPE_ROTATE_270 = 3;
    public static final int FONT_TYPE_ROTATE_90 = 1;

    /**
     * Read only by FONT_TYPE_ROTATE_270 drawing, which mirrors coordinates against the screen
     * size.
     */
    private static int screen_height;
    private static int screen_width;

    public static boolean useSystemFont = false;
    public static int fontType = 0;
    public static Font font = null;
    public static Graphics g = null;
    private static boolean isBoldFont = false;
    /**
     * Extra pixels are added to segment lengths and character widths: 2 when isBoldFont is set, 1
     * when isFontSlightBold is set. In drawChar both can apply together, while charWidth adds only
     * the bold value when both are on.
     */
    private static int boldFontAdd = 2;
    private static boolean isFontSlightBold = false;
    private static int boldFont = 1;
    private int size = 0;

    /**
     * Holds start and end indexes in pairs, read by isSpecial; specialCount counts stored values,
     * two per range.
     */
    private int[] specialPoint = new int[200];
    private int specialCount = 0;
    private boolean useImage = false;
    public String FONT_INDEX = null;
    public int FONT_HEIGHT = 0;
    //局部特殊效果，string,颜色,index。
    private boolean isSpecial = false;
    private int specialIndex = 0;
    private int specialColor = 0;
    private int preColor = 0;
    private int fontColour = 0;
    StringBuffer sb = new StringBuffer();
    private String specialStr = null;
    private Vector temp = new Vector();


    /**
     * One entry per character of FONT_INDEX: [0] holds the advance width in one byte, [1] the
     * segment bytes.
     */
    public byte[][][] font_Data;

    public static void setScreen(int w, int h)
    {
        screen_width = w;
        screen_height = h;
    }

    public void setSpecialStart(int color)
    {
        isSpecial = true;
        specialIndex = 0;
        specialColor = color;
        // Needs setGraphics first, since the current color is read from the shared Graphics.
        preColor = g.getColor();
    }

    public void setSpecialEnd()
    {
        isSpecial = false;
        specialIndex = 0;
    }

    public void setFontType(int type)
    {
        fontType = type;
    }

    /**
     * The resource path is a slash, filename, size and .index. It holds a UTF string of the
     * supported characters, a boolean and the font height as a byte. Then, per character, come a
     * width byte, a segment count byte and three bytes per segment. When the boolean is true no
     * glyph data follows and font_Data entries stay null. Any failure is only printed, keeping
     * what was read so far.
     */
    public Font_UI(int size, String filename)
    {
        if (!useSystemFont)
        {
            this.size = size;

            try
            {
                // 以下是二进制文件的读取方式
                InputStream is = Main.midlet.getResourceAsStream("/" + filename + size + ".index");
                DataInputStream dis = new DataInputStream(is);
                FONT_INDEX = dis.readUTF();
                useImage = dis.readBoolean();
                
                int strlen = FONT_INDEX.length();

                font_Data = new byte[strlen][][];
                FONT_HEIGHT = dis.readByte();
                if (!useImage)
                {
                    for (int i = 0; i < strlen; i++)
                    {
                        int width = dis.readByte();
                        font_Data[i] = new byte[2][]; //两列存储数据.

                        byte[] w = new byte[]
                        { (byte) width };
                        font_Data[i][0] = w;

                        int len = dis.readByte();
                        // The count is unsigned, so a stored -56 means 200 segments.
                        if (len < 0)
                        {
                            len += 256;
                        }
                        byte data[] = new byte[len * 3];
                        dis.readFully(data);
                        font_Data[i][1] = data;
                    }
                }
                dis.close();
                is.close();
                System.gc();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {System.out.println("Error loading font: " + filename + size + " - " + e + ": " + e.getMessage());
            }
        }
    }

    public static void setGraphics(Graphics _g)
    {
        g = _g;
    }

    
    /**
     * Strips the bold tags so widths are measured on visible text: "a<b>xy<b/>z" becomes "axyz",
     * while a "<b" followed by anything else is kept. The shared sb buffer is cleared first.
     */
    private String getStandardString(String str)
	{
		sb.delete(0, sb.length());
		if (str != null)
		{
			for (int i = 0; i < str.length(); i++)
			{
				if (i < str.length() - 2 && (str.charAt(i) == '<' && str.charAt(i + 1) == 'b'))
				{
					if (str.charAt(i + 2) == '>')
					{
						i += BOLD_STRING.length() - 1;
					}
					else if (str.charAt(i + 2) == '/' && (i + 3 < str.length() && str.charAt(i + 3) == '>'))						
					{
						i += END_BOLD_STRING.length() - 1;
					}
					else
					{
						sb.append(str.charAt(i));
					}
				}
				else
				{
					sb.append(str.charAt(i));
				}
			}
		}
		return sb.toString();
	}

    
    public void drawString(String str, int x, int y, int anchor)
	{
		if (str == null)
		{
			return;
		}
		
		// Width comes from the tag-free text so the anchor math matches what is drawn: with a
		// width of 40, HCENTER moves x left by 20.
		int StrWidth = this.stringWidth(getStandardString(str));

		switch (anchor & (Graphics.LEFT | Graphics.RIGHT | Graphics.HCENTER))
		{			
			case Graphics.HCENTER:
				x -= StrWidth >> 1;
				break;
			case Graphics.RIGHT:
				x -= StrWidth;
				break;
			default :
		}

		switch (anchor & (Graphics.TOP | Graphics.BOTTOM | Graphics.VCENTER | Graphics.BASELINE))
		{
			case Graphics.VCENTER:

				y -= FONT_HEIGHT >> 1;
				break;

			case Graphics.BASELINE:

				// BASELINE is taken as 2 pixels above the bottom: with FONT_HEIGHT 12, y moves up
				// 10.
				y -= FONT_HEIGHT - 0x02;
				break;

			case Graphics.BOTTOM:

				y -= FONT_HEIGHT;
				break;
			default :
		}

		int i = 0;
		fontColour = g.getColor();
		int lastIndex = i;
		// Text before each <b> is drawn in fontColour and text up to the next <b/> in
		// specialColor. A <b> without a closing tag runs to the end of the string and stops the
		// loop. Because the anchor was already applied, i (0) is passed as the anchor, which
		// matches no case in drawChar.
		int specialIndex = str.indexOf(BOLD_STRING);
		boolean processing = true;
		while (processing && specialIndex > -1)
		{
			drawSubstring(str, x, y, lastIndex, specialIndex, i,false);
			lastIndex = specialIndex + BOLD_STRING.length();
			specialIndex = str.indexOf(END_BOLD_STRING, lastIndex);
			if (specialIndex < 0)
			{
				specialIndex = str.length();
			}
			drawSubstring(str, x, y, lastIndex, specialIndex, i, true);
			lastIndex = specialIndex + END_BOLD_STRING.length();
			if (specialIndex < str.length())
			{
				specialIndex = str.indexOf(BOLD_STRING, lastIndex);
			}
			else
			{
				processing = false;
			}
		}

		if (lastIndex < str.length())
		{
			drawSubstring(str, x, y, lastIndex, str.length(), i,false);
		}
		
		// Clears the field, not the loop's flag, and restores the color captured before drawing.
		isSpecial=false;
		g.setColor(fontColour);
    	
	}

	public void drawSubstring(String str, int x, int y, int startIndex, int endIndex, int anchor, boolean isSpecial)
	{
		if (str == null)
		{
			return;
		}
		if (endIndex > str.length())
		{
			endIndex = str.length();
		}
		// An end past the string is cut to its length; an empty or negative range draws nothing.
		if (startIndex < 0 || startIndex >= endIndex)
		{
			return;
		}

		for (int i = startIndex; i < endIndex; i++)
		{
			char c = str.charAt(i);
			// In bitmap mode, characters missing from FONT_INDEX are skipped without advancing x,
			// matching their zero width in charWidth.
			if (useSystemFont || this.FONT_INDEX.indexOf(c) != -1)
			{
				int charwith = charWidth(c);
				drawChar(c, x, y, anchor,isSpecial);
				x += charwith;
			}
		}
	}
    public void drawChar(char c, int x, int y, int anchor, boolean isSpecial)
    {
        // With the system font, index 0 only serves to pass the -1 check.
        int index = useSystemFont ? 0 : FONT_INDEX.indexOf(c);
        if (index == -1)
        {
        	
		}
		else
		{
			if (isSpecial)
			{
				g.setColor(specialColor);
			}
			else
			{
				g.setColor(this.fontColour);
			}
		

			int charwidth = this.charWidth(c);
			
			switch (anchor & (Graphics.LEFT | Graphics.RIGHT | Graphics.HCENTER))
			{			
				case Graphics.HCENTER:
					x -= charwidth >> 1;
					break;
				case Graphics.RIGHT:
					x -= charwidth;
					break;
				default :
			}

			switch (anchor & (Graphics.TOP | Graphics.BOTTOM | Graphics.VCENTER | Graphics.BASELINE))
			{
				case Graphics.VCENTER:
	
					y -= FONT_HEIGHT >> 1;
					break;
	
				case Graphics.BASELINE:
	
					y -= FONT_HEIGHT - 0x02;
					break;
	
				case Graphics.BOTTOM:
	
					y -= FONT_HEIGHT;
					break;
				default :
			}
				
			int cx=g.getClipX();
			int cy=g.getClipY();
			int cw=g.getClipWidth();
			int ch=g.getClipHeight();			
			
			if (!useSystemFont)
			{
				
				byte[][] font_data = font_Data[index];
				// each line segment is stored as three bytes: x, y, length
		        for (int k = 0; k < font_data[1].length / 3; k++)
		        {
					// (k << 1) + k is k * 3. The bytes are signed, so offsets and lengths range
					// from -128 to 127.
					int nx = font_data[1][(k << 1) + k];
					int ny = font_data[1][(k << 1) + k + 1];
					int len = font_data[1][(k << 1) + k + 2];
					if (isBoldFont)
					{
						len += boldFontAdd;
					}
					if (isFontSlightBold)
					{
						len += boldFont;
					}
					int xlen = 0;
					int ylen = 0;
					int tx,ty;
						
					switch (fontType)
					{

						case FONT_TYPE_ROTATE_90 : // 逆时针

							// At 90 degrees the glyph's y offset runs backward from FONT_HEIGHT +
							// y along x and its x offset runs down, so each segment becomes a
							// vertical line of length len.
							tx=(FONT_HEIGHT + y) - ny;
							ty=x + nx;
							ylen=len;
							break;
						
						case FONT_TYPE_ROTATE_270 : // 顺时针

							// At 270 degrees both axes are mirrored against the setScreen size,
							// and the segment is drawn downward from len pixels above
							// screen_height - x - nx.
							tx=screen_width-y-FONT_HEIGHT+ny;
							ty=screen_height-x-nx-len;
							ylen=len;
							break;

						case FONT_TYPE_NORMAL :
						default :
																
							tx=x + nx;
							ty=y + ny;
							xlen = len;
							break;
					}
					// A segment is drawn only if its bounding box touches the clip rectangle read
					// above.
					if (cx <= tx + xlen && cy <= ty + ylen && cx + cw >= tx && cy + ch >= ty)
					{
						g.drawLine(tx, ty, tx+xlen, ty+ylen);
					}
					
					
		        }
		        //revert the clip to the correct value
				g.setClip(cx,cy,cw,ch);
	        }else{
	        	g.drawChar(c,x,y,anchor);
	        }
		}

    }

    /**
    * 不断循环所有special,确定当前需要改变哪个index
    */
    private boolean isSpecial(int index)
    {
        // Ranges are half-open: a pair (3, 7) covers indexes 3 to 6.
        for (int i = 0; i < specialCount >> 1; i++)
        {
            if (specialPoint[i << 1] <= index && specialPoint[(i << 1) + 1] > index)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Sums charWidth over every character, so tags count unless stripped first, and characters
     * missing from FONT_INDEX add 0.
     */
    public int stringWidth(String str)
    {
        int width = 0;
        //算出所有字符的长度,不管有无特殊效果.
        for (int i = 0; i < str.length(); i++)
        {
            char c = str.charAt(i);
            width += charWidth(c);
        }
        return width;
    }

    public int charWidth(char c)
    {
        if (useSystemFont)
        {
            return font.charWidth(c);
        }
        else
        {
            int index = FONT_INDEX.indexOf(c);
            if (index == -1)
            {
                return 0;
            }
            else
            {
                if (isBoldFont)
                {
                    return font_Data[index][0][0] + boldFontAdd;
                }
                else if (isFontSlightBold)
                {
                    return font_Data[index][0][0] + boldFont;
                }
                else
                {
                    return font_Data[index][0][0];
                }
            }
        }
    }

	public int getHeight()
	{
		return FONT_HEIGHT;
	}

    /**
	 * 用于自动换行.
	 */
    public String[] breakString(String s, int width)
    {
    	// Set when the previous line ended inside a <b> section, so the next line reopens it.
    	boolean unclosedBoldString = false;
        temp.removeAllElements();
        int endIndex = 0;
        int beginIndex;
        int breakpoint;
        while (endIndex < s.length())
        {
            beginIndex = endIndex;

            // Leading spaces of each line are dropped, and a '^' straight after a space is dropped
            // with them.
            while (beginIndex < s.length() && s.charAt(beginIndex) == ' ')
            {// 是空格则++
                beginIndex++;
                if (beginIndex >= s.length())
                {
                    break;
                }
                if (s.charAt(beginIndex) == '^')
                {
                    beginIndex++;
                }
            }

            breakpoint = breakPoint(s, beginIndex, width);
            String str = null;

            // When not even the first word fits, it is split: the loop grows the piece while it
            // plus '-' still fits. With room for "abc-" but not "abcd-", the line is "abc-" and
            // the next starts at d.
            if (breakpoint == beginIndex && breakpoint < s.length() && s.charAt(breakpoint) != '^')
            {
                int e = breakpoint;
                while (breakpoint < s.length())
                {
                    String string = s.substring(beginIndex, breakpoint) + "-";
                    int w = this.stringWidth(string);
                    if (w > width)
                    {
                        break;
                    }
                    else
                    {
                        e = breakpoint;
                        breakpoint++;
                        str = string;
                    }
                }
                breakpoint = e;
                // Where not even one character and "-" fit, the line still takes one character.
                if (breakpoint == beginIndex)
                {
                    str = s.substring(beginIndex, ++breakpoint);
                }
            }
            else
            {
				str = s.substring(beginIndex, breakpoint);	
            }
			
			if(unclosedBoldString) 
			{
				str = BOLD_STRING + str;
			}
			
			// If the last <b> comes after the last <b/>, the line is closed with <b/> and the next
			// line reopens it; a line with no tags keeps the previous setting.
			int endBoldIndex = lastIndexOf(str, END_BOLD_STRING);
			int beginBoldIndex = lastIndexOf(str, BOLD_STRING);
			
			if(beginBoldIndex > endBoldIndex)
			{
				str = str + END_BOLD_STRING;
				unclosedBoldString = true;				
			}
			else if(endBoldIndex >= 0) 
			{
				unclosedBoldString = false;
			}
            temp.addElement(str);
            // A '^' at the break is consumed so the next line starts after it.
            if (breakpoint < s.length() && s.charAt(breakpoint) == '^')
            {
                breakpoint++;
            }
            endIndex = breakpoint;

        }
        String[] string = new String[temp.size()];
        temp.copyInto(string);
        return string;
    }

	/**
	 * Returns the start of the last match, or -1 when there is none or the source is null.
	 */
	private int lastIndexOf(String sourceString, String indexString)
	{
		int lastIndex = -1;
		if (sourceString != null)
		{
			int index = sourceString.indexOf(indexString);
			while (index > -1)
			{
				lastIndex = index;
				index = sourceString.indexOf(indexString, index + indexString.length());
			}
		}
		return lastIndex;
	}
    /**
	 * 断点
	 */
    private int breakPoint(String s, int beginIndex, int width)
    {
        // Returns the end index of the line starting at beginIndex. A '^' before the next space
        // ends the line there whatever its width. Otherwise words are added while the text up to
        // the next space, '^' or string end stays strictly narrower than width. With 5-pixel
        // characters and width 30, "aa bb cc" ends at 5, after "aa bb". If even the first word is
        // too wide, beginIndex is returned and breakString splits the word.
        int result = beginIndex;
        int nextLine, nextSpace;
        nextLine = s.indexOf('^', beginIndex);
        nextSpace = s.indexOf(' ', beginIndex);
        if (nextLine != -1 && ((nextLine < nextSpace) || (nextSpace == -1)))
        {
            result = nextLine;
        }
        else
        {
            if (nextSpace != -1)
            {
                int stringWidth;
                for (stringWidth = stringWidth(s.substring(beginIndex, nextSpace)); stringWidth < width; stringWidth = this.stringWidth(s.substring(beginIndex, nextSpace)))
                {
                    result = nextSpace;
                    if ((nextSpace == nextLine) || (nextSpace == s.length()))
                    {
                        return result;
                    }
                    else
                    {
                        nextSpace = s.indexOf(' ', nextSpace + 1);
                    }

                    if (nextLine != -1 && ((nextLine < nextSpace) || (nextSpace == -1)))
                    {
                        nextSpace = nextLine;
                    }
                    else
                    {
                        if (nextSpace == -1)
                        {
                            nextSpace = s.length();
                        }
                    }
                }

                return result;
            }
            else
            {
                // With no space or '^' left, the rest is one piece, returned whole if it fits and
                // as beginIndex otherwise.
                result = s.length();
                if (stringWidth(s.substring(beginIndex, result)) > width)
                {
                    result = beginIndex;
                }
            }
        }
        return result;
    }

    public void skip(int length)
    {
        specialIndex += length + 1;
    }

    /**
	 * 设置加粗.
	 */
    public static void setFontBold(boolean b){
    	// Static, so the setting applies to every Font_UI instance.
    	isBoldFont=b;
    }

	public static void setFontSlightlyBold(boolean b){
		isFontSlightBold = b;
	}
}
