/*
 * Scrolls a looping row of text items leftward across a band over a background plane. addItem
 * builds one text renderer per string. update moves the lead item left, and once it has fully
 * passed the left edge, the next item in the list becomes the lead, wrapping to the first. render
 * draws items from the lead onward until the right edge is reached. At least one item must be
 * added before update or render, because both read from the list.
 */
package activision.mw3lwp;

import android.content.Context;

import fishnoodle._engine20.Mesh;
import fishnoodle._engine20.RenderManager;
import fishnoodle._engine20.ShaderProgram;
import fishnoodle._engine20.TextRender;
import fishnoodle._engine20.Vector3;
import fishnoodle._engine20.Vector4;

import java.util.ArrayList;

public class NewsTicker 
{
	static final float SIXTEENTH = 0.0625f;
	
	/**
	 * Serves as the spacing between items and also as the scroll speed in units per second.
	 */
	public static final float ITEM_GAP = 2.0f;
	public Vector3 origin;
	public float width; //Total width, in world units, of the News Ticker.
	
	private ArrayList<NewsItem> _newsItems = new ArrayList<NewsItem>();
	
	private int _curItemIndex = 0;
	private float _curItemPosition = 0;
	private float _curItemWidth = 0;
	private Vector4 _fontColor;
	private String _fontAndWidthName;
	private float _fontImageWidth;
	private float _fontScale;
	private Context _context;
	
	public NewsTicker(Vector3 tickerOrigin, float tickerWidth, float fontScale, Vector4 fontColor, String fontAndWidthName, int fontImageWidth, Context context)
	{
		_fontAndWidthName = fontAndWidthName;
		_fontImageWidth = fontImageWidth;
		_fontScale = fontScale;
		_fontColor = fontColor;
		_context = context;
		
		origin = tickerOrigin;
		width = tickerWidth;
	}
	
	public void clearItems()
	{
		_newsItems.clear();
	}
	
	public void addItem(String s)
	{
		NewsItem ni = new NewsItem(s);
		_newsItems.add(ni);
		
		// Only the first item resets the scroll, so it enters at the right edge. Later items join
		// the queue behind it.
		if ( _newsItems.size() == 1 )
		{
			_curItemIndex = 0;
			_curItemPosition = width;
			_curItemWidth = _newsItems.get(_curItemIndex).width();
		}
	}
	
	public void update(float timeDelta)
	{
		_curItemPosition -= timeDelta*ITEM_GAP;
		
		// The band runs from -width to +width around origin.x. With width 10 and a lead item 4
		// wide, the swap happens once the position drops below -14.
		if ( _curItemPosition + _curItemWidth < -width )
		{
			_curItemIndex++;
			
			if ( _curItemIndex >= _newsItems.size() )
				_curItemIndex = 0;
			
			// Moving the position forward by the old item's width plus the gap puts the new lead
			// exactly where render already drew it, so the text does not jump.
			_curItemPosition += (_curItemWidth+ITEM_GAP);
			_curItemWidth = _newsItems.get(_curItemIndex).width();
		}
	}
	
	public void render(RenderManager rm)
	{
		renderBackground(rm);
				
		float offset = origin.x+_curItemPosition;
		
		int index = _curItemIndex;
		
		// Items wrap around, so a short list repeats until the band is filled.
		while (offset < origin.x+width )
		{
			NewsItem ni = _newsItems.get(index);
			ni.render(rm, offset, origin.y, origin.z);
			
			offset += ni.width()+ITEM_GAP;
			
			index++;
			if ( index >= _newsItems.size() ) index = 0;
		}	
	}
	
	private void renderBackground(RenderManager rm)
	{
		Mesh m = rm.meshManager.getMeshByName(rm.gl, "plane_16x16");
		ShaderProgram sp = rm.shaderManager.getProgram("simple");
		rm.bind(sp);
		
		rm.matModel.setIdentity();
		// The X scale of width*2 covers the band from -width to +width that update and render use.
		rm.matModel.scale(width*SIXTEENTH*2, 1.0f, _fontScale*SIXTEENTH);
		rm.matModel.translate(origin.x, origin.y, origin.z+_fontScale*0.4f);
		
		rm.texManager.bindTextureID(rm.gl, "news_back");
		rm.render(m);
	}
	
	private class NewsItem
	{
		private TextRender _itemRender;
		
		public NewsItem(String text)
		{
			_itemRender = new TextRender(text, _fontAndWidthName, _fontImageWidth, _context);
			_itemRender.setScale(_fontScale, _fontScale, _fontScale);
			_itemRender.setColor(_fontColor.x, _fontColor.y, _fontColor.z, _fontColor.a);
		}
		
		public void render(RenderManager rm, float x, float y, float z)
		{
			_itemRender.render(rm, x, y, z, false);
		}
		
		public float width()
		{
			return _itemRender.stringWidth();
		}
	}
}
