/*
 * Draws an animated city-scene wallpaper with OpenGL. Each frame it advances time, eases the
 * camera toward the home-screen scroll offset and refreshes a countdown text. It then draws the
 * background, particle effects, city, rubble, HUD and soldier in a fixed order. The chosen city
 * and HUD colour come from shared preferences. A preference change sets a flag, so the next frame
 * unloads all textures and meshes and loads the chosen city's set. onContextChanged creates the
 * shaders, the countdown text and the first asset load, so it must run before the first
 * onDrawFrame. onSharedPreferenceChanged and onDrawFrame both lock the renderer, so a settings
 * update cannot land in the middle of a frame.
 */
package activision.mw3lwp;

import android.content.Context;
import android.content.SharedPreferences;

import fishnoodle._engine20.BaseRenderer;
import fishnoodle._engine20.GL20ConfigChooser;
import fishnoodle._engine20.GlobalTime;
import fishnoodle._engine20.Mesh;
import fishnoodle._engine20.ShaderProgram;
import fishnoodle._engine20.TextRender;

import java.util.Calendar;

import javax.microedition.khronos.opengles.GL10;

public final class IsolatedRenderer extends BaseRenderer implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	/**
	 * Created in onContextChanged, drawn next to the HUD mesh, and rewritten by
	 * updateCountdownMessage.
	 */
	private TextRender _countDownText;
	private NewsTicker _newsTicker;
	
	/**
	 * When true, onDrawFrame passes a zero time step, which freezes camera easing, particle motion
	 * and the countdown timer while drawing continues.
	 */
	private boolean isPaused = false;
	/**
	 * Seconds of scene time left before updateDateItems recomputes the countdown. Zero or below
	 * forces a recompute on the next frame.
	 */
	private float nextDateCheck = 0;
	/**
	 * Set by every preference change and cleared at the end of precacheAssets. checkReloadAssets
	 * reads it once per frame.
	 */
	private boolean reloadAssets = false;
	/**
	 * Scene index read from "pref_theme". The values 0, 1 and 2 select the city asset sets used by
	 * the render helpers and precacheAssets.
	 */
	private int _prefCity = 0;
	/**
	 * 0 selects the "hud_white" texture, and any other value selects "hud_black".
	 */
	private int _prefHUD = 0;
	
	//HUD Variables
	private float _hudPos = 0;
	
	private static final boolean useNewsTicker = false;
	
	private final GlobalTime _time = new GlobalTime();
	
	//Camera - determines how far the user can scroll across the scene.
	private static final float CAMERA_X_RANGE = 5.0f;
	/**
	 * The camera sits at Y -12 and looks along +Y, with Z as up, as given by the up vector (0,0,1)
	 * passed to lookAt.
	 */
	private static final float CAMERA_Y_POS = -12.0f;
	private static final float CAMERA_Z_POS = 0.0f;
	/**
	 * Scroll position on a 0..1 scale. The value 0.5 maps to camera X 0, the centre of the range.
	 */
	private float _cameraOffset = 0.5f;
	/**
	 * Target set from the horizontal wallpaper offset. _cameraOffset moves toward it each frame.
	 */
	private float _cameraOffsetDesired = _cameraOffset;
	/**
	 * Wider scroll half-range used when the aspect ratio is at least 1.
	 */
	private static final float LAND_CAMERA_X_RANGE = 6.0f;
	
	//Different Hud Types
	private String _hud_texture = "hud_white"; //default
	
	/**
	 * Each effect has two instances with separate state, so it can appear at two places with
	 * independent timing. The pairs are updated together in onDrawFrame and positioned by the
	 * render helpers.
	 */
	private ParticleExplosion particleExplosion;
	private ParticleExplosion particleExplosion2;
	
	private ParticleSmoke particleSmoke;
	private ParticleSmoke particleSmoke2;
	
	private ParticleEmber particleEmber;
	private ParticleEmber particleEmber2;
	
	private ParticleFireBurst particleFireBurst;
	private ParticleFireBurst particleFireBurst2;
	
	private Calendar _calendar;
	
	public IsolatedRenderer(Context context)
    {
		super(context);
		
		particleExplosion = new ParticleExplosion(false);
		particleExplosion2 = new ParticleExplosion(true);
		particleSmoke = new ParticleSmoke();
		particleSmoke2 = new ParticleSmoke();
		particleEmber = new ParticleEmber();
		particleEmber2 = new ParticleEmber();
		particleFireBurst = new ParticleFireBurst();
		particleFireBurst2 = new ParticleFireBurst();
		
		_calendar = Calendar.getInstance();
		
		SharedPreferences prefs = context.getSharedPreferences(VersionDefinition.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    	prefs.registerOnSharedPreferenceChangeListener(this);
    	// Calling the listener once with an empty key sets the city, the HUD texture and the
    	// reload flag before any frame is drawn.
    	onSharedPreferenceChanged(prefs, "");
    	
    }
	
	public synchronized void onSharedPreferenceChanged(SharedPreferences prefs, String key) 
    { 
    	// Both settings are reread whatever key changed. Integer.parseInt throws
    	// NumberFormatException if a stored string is not an integer.
    	_prefCity = Integer.parseInt(prefs.getString("pref_theme", "1"));
    	
    	_prefHUD = Integer.parseInt(prefs.getString("pref_HUD", "0"));
    	
    	if ( _prefHUD == 0 )
    		_hud_texture = "hud_white"; 
    	else
    		_hud_texture = "hud_black";
    	
    	//Whenever the settings have changed, we will have to tell the
    	//renderer to reload assets.
    	reloadAssets = true;
    	
    }
	
	@Override
	public void onDestroy()
    {
    	SharedPreferences prefs = context.getSharedPreferences(VersionDefinition.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    	// Removes the listener registered in the constructor, so a destroyed renderer stops
    	// receiving preference callbacks.
    	prefs.unregisterOnSharedPreferenceChangeListener(this);
    	super.onDestroy();
    }
	
	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Zeroing the timer makes the first frame after resuming recompute the countdown, because
		// the day may have changed while paused.
		nextDateCheck = 0;
	}
	
	@Override
	public void onOffsetsChanged(float offsetX, float offsetY)
	{
		super.onOffsetsChanged(offsetX, offsetY);
		// Only the X offset is kept. updateCameraPosition maps it from 0..1 to camera X -5..+5, or
		// -6..+6 in landscape.
		_cameraOffsetDesired = offsetX;
	}
	
	public void onTouch(float screenXPos, float screenYPos)
	{
		
	}
	
	public void onDoubleTap()
	{
		
	}
	
	@Override
	protected GL20ConfigChooser createConfigChooser()
	{
		return new GL20ConfigChooser(5,6,5,0, 0, 0);
	}
	
	@Override
	public float getRenderFrequencyMax()
	{
		return 30.0f;
	}

	
	private void checkReloadAssets()
	{
		// Drops every texture and mesh, then reloads the shared assets plus the current city's
		// set. precacheAssets clears the flag, so this happens once per preference change.
		if ( reloadAssets )
		{
			rm.texManager.unload(rm.gl);
			rm.meshManager.unload(rm.gl);
			precacheAssets(_prefCity);
		}
	}
	@Override	
	public synchronized void onDrawFrame()
	{
		_time.updateTime();
		float timeDelta = _time.sTimeDelta;
		//Reset time delta if the wallpaper is paused.  No updates should occur in the scene.
		if (isPaused)
			timeDelta=0.0f;
		
		// This must come before any draw, so that the frame's lookups by name find the newly
		// loaded city assets.
		checkReloadAssets();

		rm.matModel.setIdentity();
		updateCameraPosition(timeDelta);
		
		updateDateItems(timeDelta);
		
    	// Blending is off while the background is drawn, so it replaces the frame's colour. It is
    	// turned back on for the layered draws that follow.
    	rm.gl.glDisable(GL10.GL_BLEND);
		renderBackground();
    	rm.gl.glEnable(GL10.GL_BLEND);
    	
    	// Each system advances by a scaled step. With a 1/30 s frame, the first explosion advances
    	// 0.015 s of its own time while the smoke advances the full 0.033 s.
    	particleExplosion.update(timeDelta*0.45f);
    	particleExplosion2.update(timeDelta*0.6f);
    	particleSmoke.update(timeDelta);
    	particleSmoke2.update(timeDelta);
    	particleEmber.update(timeDelta*0.6f);
    	particleEmber2.update(timeDelta*0.6f);
    	particleFireBurst.update(timeDelta*0.6f);
    	particleFireBurst2.update(timeDelta*0.6f);
    	
    	// Each draw lands on top of the earlier ones under the current blending, so this call
    	// order decides which layer covers which.
    	renderBackExplosions();
    	  	
    	renderCity();
    	
    	renderMidExplosions();
    	
    	renderRubble();
    	  	
    	particleSmoke.render(rm, -12.0f, 15.0f, -13.0f);
    	particleSmoke2.render(rm, 10.0f, 15.0f, -13.0f);
    	
    	particleEmber.render(rm, -13.0f, 12.0f, -9.5f);
    	particleEmber2.render(rm, 5.0f, 12.0f, -9.5f);
    	
    	renderHud(_hud_texture);
    	
    	renderSoldier();
	}
	
	/**
	 * Cities 0 and 2 each draw the first fire burst and the first explosion here at their own
	 * positions, and city 1 draws nothing.
	 */
	private void renderBackExplosions()
	{
		if (_prefCity==0)
    	{
    		particleFireBurst.render(rm, 15.0f, 80.0f, -2.0f);
    		particleExplosion.render(rm, 7.0f, 40.0f, -2.0f);
    	}
    	else
    	{
    		if (_prefCity==2)
    		{
    			particleFireBurst.render(rm, 30.0f, 80.0f, -10.0f);
        		particleExplosion.render(rm, 20.0f, 40.0f, -5.0f);
    		}
    	}
	}
	
	/**
	 * City 1 draws all four effects here, including the two instances the back pass skips for it.
	 * For each of cities 0, 1 and 2, every instance is drawn once per frame.
	 */
	private void renderMidExplosions()
	{
		if (_prefCity==0)
    	{
    		particleFireBurst2.render(rm, -8.0f, 40.0f, -9.5f);
        	particleExplosion2.render(rm, -8.0f, 20.0f, -5.0f);
    	}
    	else if (_prefCity==1)
    	{
    		particleFireBurst.render(rm, -10.0f, 40.0f, -13.0f);
    		particleFireBurst2.render(rm, 10.0f, 40.0f, -13.0f);
    		particleExplosion2.render(rm, 10.0f, 20.0f, -5.0f);
    		particleExplosion.render(rm, -20.0f, 40.0f, -5.0f);
    	}
    	else if (_prefCity==2)
    	{
    		particleFireBurst2.render(rm, -15.0f, 40.0f, -10.0f);
        	particleExplosion2.render(rm, -10.0f, 20.0f, -5.0f);
    	}
	}
	
	private void renderBackground()
	{
		// City 1 skips the sky background. Cities 0 and 2 draw "bg_mesh" with the "sky_bg" texture
		// at the identity model position.
		if ( _prefCity != 1 )
		{
			//Background Render
			ShaderProgram sp = rm.shaderManager.getProgram("simple");
        
			rm.matModel.setIdentity();
			rm.bind(sp);
        
			Mesh m;

			m = rm.meshManager.getMeshByName(rm.gl, "bg_mesh");

			sp.setSample(rm.gl, 12, 0);
			rm.texManager.bindTextureID(rm.gl, "sky_bg");
			rm.render(m);
		}
	}
	
	private void renderSoldier()
	{
		//Soldier Render
		rm.gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		ShaderProgram sp = rm.shaderManager.getProgram("simple");
        
		rm.matModel.setIdentity();
		rm.bind(sp);
        
		Mesh m;
		
		m = rm.meshManager.getMeshByName(rm.gl, "soldier_mesh");
		
		sp.setSample(rm.gl, 12, 0);
		rm.texManager.bindTextureID(rm.gl, "soldier");
		rm.render(m);
	}
	
	private void renderHud(String hudColor)
	{
		//HUD Render
		rm.gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		ShaderProgram sp = rm.shaderManager.getProgram("simple");
        
		rm.matModel.setIdentity();
		rm.bind(sp);
        
		Mesh m;
		
		m = rm.meshManager.getMeshByName(rm.gl, "hud_mesh");
		
		sp.setSample(rm.gl, 12, 0);
		rm.texManager.bindTextureID(rm.gl, hudColor);
		
		float hudPosOffset = 0;
		
		// The X shift grows with aspect ratio, which keeps the HUD near the same side of the view.
		// At _hudPos 0, a portrait aspect of 0.5 gives 4.9*0.5 = 2.45, and a landscape aspect of
		// 1.6 gives 6*1.6 = 9.6.
		if ( surfaceAspectRatio() >= 1.0f ) {
			hudPosOffset = _hudPos+LAND_CAMERA_X_RANGE*surfaceAspectRatio();
		}
		else {
			hudPosOffset = _hudPos+(CAMERA_X_RANGE*0.98f)*surfaceAspectRatio();
		}
		rm.matModel.translate(hudPosOffset, 13.0f, 5.25f);
		rm.render(m);
		
		// The text shares the mesh's X and Y but uses Z 4.85 instead of 5.25, which puts it 0.4
		// lower on the Z-up axis.
		_countDownText.render(rm, hudPosOffset, 13.0f, 4.85f, true);
	}
	
	private void renderRubble()
	{
		//Rubble Render
		rm.gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		ShaderProgram sp = rm.shaderManager.getProgram("simple");
        
		rm.matModel.setIdentity();
		rm.bind(sp);
        
		Mesh m;
		String meshName = "";
		String texName = "";
        
		// Picks the rubble mesh and texture pair for the current city, which precacheAssets loaded
		// under the same names.
		if (_prefCity==0)
		{
			meshName = "london_rubble_mesh";
			texName = "london_rubble";
		}
		else if (_prefCity==1)
		{
			meshName = "nyc_rubble_mesh";
			texName = "nyc_rubble";
		}
		else if (_prefCity==2)
		{
			meshName = "paris_rubble_mesh";
			texName = "paris_rubble";
		}
		
		m = rm.meshManager.getMeshByName(rm.gl, meshName);
		
		sp.setSample(rm.gl, 12, 0);
		rm.texManager.bindTextureID(rm.gl, texName);
		rm.render(m);
	}
	
	private void renderCity()
	{
		//City Render
		rm.gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		ShaderProgram sp = rm.shaderManager.getProgram("simple");
        
		rm.matModel.setIdentity();
		rm.bind(sp);
        
		Mesh m;
		
		if (_prefCity==0)
		{
			m = rm.meshManager.getMeshByName(rm.gl, "london_city_mesh");
			
			sp.setSample(rm.gl, 12, 0);
			rm.texManager.bindTextureID(rm.gl, "london_city");
			rm.render(m);
        }
        else if (_prefCity==1)
        {
        	m = rm.meshManager.getMeshByName(rm.gl, "nyc_city_mesh");
        	
        	sp.setSample(rm.gl, 12, 0);
			rm.texManager.bindTextureID(rm.gl, "nyc_city");
			rm.render(m);
        }
        else if (_prefCity==2)
        {
        	m = rm.meshManager.getMeshByName(rm.gl, "paris_city_mesh_1");
        	
        	sp.setSample(rm.gl, 12, 0);
			rm.texManager.bindTextureID(rm.gl, "paris_city_1");
			rm.render(m);
			

			
			m = rm.meshManager.getMeshByName(rm.gl, "eiffel_tower_mesh");
			
			sp.setSample(rm.gl, 12, 0);
			rm.texManager.bindTextureID(rm.gl, "eiffel_tower");
			rm.render(m);
			
			m = rm.meshManager.getMeshByName(rm.gl, "paris_city_mesh_2");
			
			sp.setSample(rm.gl, 12, 0);
			rm.texManager.bindTextureID(rm.gl, "paris_city_2");
			rm.render(m);
        }
	}
	private void updateCameraPosition(float timeDelta)
	{
		// Exponential easing toward the target. With an offset of 0.5, a target of 1.0 and a step
		// of 1/30 s, lerpSpeed is 0.1, so the offset becomes 0.55 and camera X becomes -5 +
		// 0.55*10 = 0.5.
		float lerpSpeed = timeDelta*3.0f;
		float delta = (_cameraOffsetDesired - _cameraOffset)*lerpSpeed;
		
		_cameraOffset += delta;
		
		// Maps 0..1 to -5..+5. The eye and the look target share the same X, so the view points
		// straight along +Y.
		float newOffset= -CAMERA_X_RANGE+_cameraOffset*CAMERA_X_RANGE*2;
	
		rm.matCamera.setIdentity();
		rm.matCamera.lookAt(newOffset, CAMERA_Y_POS, CAMERA_Z_POS, newOffset, 0, 0, 0, 0, 1);
		_hudPos = newOffset;
		
		float aspectRatio = surfaceAspectRatio();
		float viewAngle = 40.0f;
		
		// Landscape overrides the portrait camera with the ±6 range and a look target raised 0.5
		// on Z. _hudPos is overwritten to match.
		if ( aspectRatio >= 1.0f )
		{
			rm.matCamera.setIdentity();
			float LAND_CAMERA_Z_VAR = 0.5f;
			newOffset= -LAND_CAMERA_X_RANGE+_cameraOffset*LAND_CAMERA_X_RANGE*2;
			rm.matCamera.lookAt(newOffset, CAMERA_Y_POS, CAMERA_Z_POS, newOffset, 0, LAND_CAMERA_Z_VAR, 0, 0, 1);
			_hudPos = newOffset;
		}
		
		rm.matProject.matrixPerspective(viewAngle, aspectRatio, 2.0f, 500.0f);
	}
	
	private void updateDateItems(float timeDelta)
	{
		nextDateCheck -= timeDelta;
		// The timer counts scene time, so the countdown is recomputed at most once per 600 s of
		// drawing. Paused time does not count, because the step is zero.
		if ( nextDateCheck > 0 ) return;
		
		nextDateCheck = 600.0f; //Update once every 10 minutes.
		
		_calendar = Calendar.getInstance();
		int year = _calendar.get(Calendar.YEAR);
		int dayOfYear = _calendar.get(Calendar.DAY_OF_YEAR);
		
		// Every year before the year constant counts as 365 days. For example, one year earlier
		// with dayOfYear 300 gives 312 - 300 + 365 = 377. Later years give a negative count.
		int daysRemaining = 2011 - year;
		daysRemaining = 312 - dayOfYear + daysRemaining* 365 ;
		
		updateCountdownMessage(daysRemaining);
		updateNewsMessages(daysRemaining);
	}
	
	private void updateCountdownMessage(int daysRemaining)
	{
		// A positive count shows the number followed by a localized suffix string, for example
		// "377 " plus that string. Zero or a negative count shows the other localized string
		// instead.
		if ( daysRemaining > 0 )
		{
			String daysLeftString = context.getResources().getString(R.string.daysleft);
			_countDownText.setText(""+daysRemaining+" "+daysLeftString);
	   		
		}
		else
		{
			String itsHereString = context.getResources().getString(R.string.itshere);
			_countDownText.setText(itsHereString);
		}
	}
	
	private void updateNewsMessages(int daysRemaining)
	{
	}
	
	@Override
	public void onContextChanged()
	{
		// GL objects belong to the context, so the shaders, the countdown text and the assets are
		// rebuilt on every context change. Blending and back-face culling are enabled for the new
		// context.
		super.onContextChanged();
		
		rm.gl.glEnable(GL10.GL_BLEND);
		rm.gl.glEnable(GL10.GL_CULL_FACE);

		
		rm.shaderManager.createProgram(rm.gl, "simple", "simple_vs", "simple_ps");
		rm.shaderManager.createProgram(rm.gl, "p_basic", "particle_basic_vs", "particle_basic_ps");
		rm.shaderManager.createProgram(rm.gl, "type", "typewriter_vs", "typewriter_ps");
		
		_countDownText = new TextRender("TEMP", "paz_black", 1024.0f, context);
		
		_countDownText.setScale(0.6f, 0.6f, 0.6f);
		_countDownText.setColor(0.46f, 0.63f, 0.15f, 1.0f);
		_countDownText.setSpacing(0.025f, 0);
		
		precacheAssets(_prefCity);
	}
	
	private void precacheAssets(int scene)
	{
		// Loads the meshes and textures every city uses, then the set for the current city, under
		// the names the render helpers look up.
		rm.meshManager.createMeshFromFile(rm.gl, "ember_mesh");
		rm.meshManager.createMeshFromFile(rm.gl, "smoke_mesh");
		rm.meshManager.createMeshFromFile(rm.gl, "plane_16x16");
		rm.meshManager.createMeshFromFile(rm.gl, "debris");
		rm.meshManager.createMeshFromFile(rm.gl, "bg_mesh");
		rm.meshManager.createMeshFromFile(rm.gl, "hud_mesh");
		rm.meshManager.createMeshFromFile(rm.gl, "soldier_mesh");
		
		rm.texManager.loadTextureFromPath(rm.gl, "sky_bg");
		rm.texManager.loadTextureFromPath(rm.gl, "smoke");	
		rm.texManager.loadTextureFromPath(rm.gl, "ember");
		rm.texManager.loadTextureFromPath(rm.gl, "fire3");
		rm.texManager.loadTextureFromPath(rm.gl, "debris");
		rm.texManager.loadTextureFromPath(rm.gl, "hud_white", false, true);
		rm.texManager.loadTextureFromPath(rm.gl, "hud_black", false, true);
		rm.texManager.loadTextureFromPath(rm.gl, "soldier", false, true);
		
		if ( _prefCity == 0 )
		{
			rm.meshManager.createMeshFromFile(rm.gl, "london_rubble_mesh");
			rm.meshManager.createMeshFromFile(rm.gl, "london_city_mesh");
			rm.texManager.loadTextureFromPath(rm.gl, "london_city", false, true);
			rm.texManager.loadTextureFromPath(rm.gl, "london_rubble", false, true);
		}
		else if ( _prefCity == 1 )
		{
			rm.meshManager.createMeshFromFile(rm.gl, "nyc_rubble_mesh");
    		rm.meshManager.createMeshFromFile(rm.gl, "nyc_city_mesh");
    		rm.texManager.loadTextureFromPath(rm.gl, "nyc_city", false, true);
    		rm.texManager.loadTextureFromPath(rm.gl, "nyc_rubble", false, true);
		}
		else if ( _prefCity == 2 )
		{	
			rm.meshManager.createMeshFromFile(rm.gl, "paris_rubble_mesh");
			rm.meshManager.createMeshFromFile(rm.gl, "paris_city_mesh_1");
			rm.meshManager.createMeshFromFile(rm.gl, "paris_city_mesh_2");
			rm.meshManager.createMeshFromFile(rm.gl, "eiffel_tower_mesh");
			
			rm.texManager.loadTextureFromPath(rm.gl, "paris_rubble", false, true);
			rm.texManager.loadTextureFromPath(rm.gl, "paris_city_1", false, true);
			rm.texManager.loadTextureFromPath(rm.gl, "paris_city_2", false, true);
			rm.texManager.loadTextureFromPath(rm.gl, "eiffel_tower", false, true);
		}
		
		// Clearing the flag here means the load in onContextChanged also satisfies a pending
		// change, such as the one the constructor's initial preference read sets.
		reloadAssets = false;
	}
	
}
