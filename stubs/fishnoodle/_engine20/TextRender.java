// Stand-in for the wallpaper engine's text renderer. It lays the text out as one quad a glyph,
// with a fixed advance a glyph, and draws that mesh, named after the text, with the font texture.
package fishnoodle._engine20;

import android.content.Context;

public class TextRender
{
	/** Width of a glyph, in world units at scale 1. */
	private static final float GLYPH_ADVANCE = 1.0f;

	private final String fontName;
	private String text;
	private final Vector3 scale = new Vector3(1, 1, 1);
	private final Vector4 color = new Vector4(1, 1, 1, 1);
	private float spacing;

	public TextRender(String text, String fontName, float fontImageWidth, Context context)
	{
		this.text = text;
		this.fontName = fontName;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public void setScale(float x, float y, float z)
	{
		scale.set(x, y, z);
	}

	public void setColor(float r, float g, float b, float a)
	{
		color.set(r, g, b, a);
	}

	public void setSpacing(float x, float y)
	{
		spacing = x;
	}

	public float stringWidth()
	{
		return text.length() * glyphStep();
	}

	private float glyphStep()
	{
		return GLYPH_ADVANCE * scale.x + spacing;
	}

	public void render(RenderManager rm, float x, float y, float z, boolean centred)
	{
		float w = GLYPH_ADVANCE * scale.x, h = scale.z;
		float[] v = new float[text.length() * 30];
		for (int i = 0; i < text.length(); i++)
		{
			float x0 = i * glyphStep();
			float[] quad = { x0, 0, 0, 0, 1, x0 + w, 0, 0, 1, 1, x0 + w, 0, h, 1, 0, x0, 0, 0, 0, 1, x0 + w, 0, h, 1, 0, x0, 0, h, 0, 0 };
			System.arraycopy(quad, 0, v, i * 30, 30);
		}
		rm.bind(rm.shaderManager.getProgram("type"));
		rm.texManager.bindTextureID(rm.gl, fontName);
		rm.gl.glColor4f(color.x, color.y, color.z, color.a);
		rm.matModel.setIdentity();
		rm.matModel.translate(centred ? x - stringWidth() / 2 : x, y, z);
		rm.render(new Mesh("text \"" + text + "\"", v));
	}
}
