/*
 * Shows a pannable, zoomable map for the quiz screen, painted once into a bitmap from polygon rows
 * read through CountriesInfo_DBTA_map, with one country filled in a darker selected color. The
 * three-argument constructor fixes the starting country, Init centers on that country's bounding
 * box, and UpdateOriginal paints the polygons into original_bmp. Each onDraw reads the view size,
 * UpdateCoords turns bmp_center and scale into a source slice (cut) and a destination rectangle
 * (real_l..real_b), and that slice is drawn. Touch methods move bmp_center or change scale and
 * invalidate; TouchUp maps a tap back to bitmap pixels to pick a country and repaint.
 */
package me.sory.countriesinfo.es.map;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;

import me.sory.countriesinfo.es.CountriesInfo_Activity_quiz;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_map;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_map;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;
import me.sory.countriesinfo.es.other.CountriesInfo_StandartToast;

public class ViewDraw_quiz extends View {
	CountriesInfo_Activity_quiz m_activity;
	
	public ViewDraw_quiz(Context context){
		super(context);
		
	}
	public ViewDraw_quiz(Context context, AttributeSet attrs){
		super(context, attrs);
		
	}
	
	
	/**
	 * States stored in click_or_move: a touch starts as a click and becomes a move once a drag
	 * passes 5 pixels in TouchMove; TouchUp only tries to select a country while it is still a
	 * click.
	 */
	static public int ID_TOUCH_NONE = -1;
	static public int ID_TOUCH_CLICK = 0;
	static public int ID_TOUCH_MOVE = 1;
	static public int ID_TOUCH_MULTI = 2;
	
	/**
	 * Country to frame on the first draw; UpdateCoords fits scale to its bounding box once, then
	 * sets this to -1 so later draws keep the user's zoom.
	 */
	public int init_country;
	
	public int click_or_move = ID_TOUCH_NONE;
	
	public int selected = -1;
		
	private Bitmap original_bmp;
	
	float scale_min = 0.051f;
	/**
	 * Screen pixels per bitmap pixel: view sizes and touch deltas are divided by it to get bitmap
	 * distances.
	 */
	float scale = 0.5f;
	float scale_max = 8;
	float scale_pas = 0.2f;
	
	int x = 0;
	int y = 0;

	AssetManager am;
	InputStream ims;
	
	/**
	 * Only this constructor creates the touch holders, the Point fields and the bitmap, which
	 * onDraw, the touch methods and RestoreInstance all dereference.
	 */
	public ViewDraw_quiz(Context context, CountriesInfo_Activity_quiz activity, int country_id){
		super(context);
		
		m_activity = activity;
		selected = country_id;
		init_country = country_id;
		
		dbta_map = new CountriesInfo_DBTA_map(m_activity.getApplicationContext(), m_activity.dbOpenHelper.getWritableDatabase() );
		
		setOnTouchListener(touchHandler);
		
		downEvent = new TouchEvent();
		moveEvent = new TouchEvent();
		upEvent = new TouchEvent();
		
		downEvent_2 = new TouchEvent();
		moveEvent_2 = new TouchEvent();
		upEvent_2 = new TouchEvent();
		old_bmp_center = new Point();
		
		bmp_size = new Point();
		view_size = new Point();
		cut = new Point();
		
		Init();
	}

	CountriesInfo_DBTA_map dbta_map;

	/**
	 * Bitmap pixel shown at the middle of the view; panning and RestoreInstance move it, and
	 * UpdateCoords clamps it.
	 */
	Point bmp_center;
	
	public void Init(){	
		
		CountriesInfo_cell_map[] cell_map = dbta_map.selectFromCountry(init_country);
		
		// Sentinels that the first cell replaces; with no cells the midpoint works out to (50000,
		// 50000), which UpdateCoords then clamps back inside the bitmap.
		int x_s = 99999;
		int y_s = 99999;
		int x_f = 0;
		int y_f = 0;
		
		for (int i = 0; i < cell_map.length; i++){
			if (cell_map[i].get_x_s() < x_s) x_s = cell_map[i].get_x_s();
			if (cell_map[i].get_y_s() < y_s) y_s = cell_map[i].get_y_s();
			
			if (cell_map[i].get_x_f() > x_f) x_f = cell_map[i].get_x_f();
			if (cell_map[i].get_y_f() > y_f) y_f = cell_map[i].get_y_f();	
		}
		
		bmp_center = new Point((x_f - x_s) / 2 + x_s,(y_f - y_s) / 2 + y_s);

		UpdateOriginal();
		
	}
	
	/**
	 * Rebuilds the whole bitmap, so a change to selected shows only after this runs; the old
	 * bitmap is recycled before the new one is allocated.
	 */
	public void UpdateOriginal(){
		if (original_bmp != null)
			original_bmp.recycle();
		original_bmp = null;
		System.gc();
		
		int count_load_bitmap = 10;
		
		// The bitmap spans up to the largest x_f and y_f of any cell, so cell coordinates are
		// bitmap pixels.
		int max_xf = dbta_map.selectMaxXF();
		int max_yf = dbta_map.selectMaxYF();
		
		// Up to 10 attempts, swallowing OutOfMemoryError each time.
		while (original_bmp == null && count_load_bitmap > 0 ){
			count_load_bitmap--;
			try {
				original_bmp = Bitmap.createBitmap(max_xf,max_yf, Bitmap.Config.RGB_565);
			}catch(OutOfMemoryError ex) {
			}
		}
		// Without a bitmap the activity is closed and bmp_size is left as it was; onDraw skips
		// drawing while original_bmp is null.
		if (original_bmp == null){
			CountriesInfo_StandartToast.ShowShort(m_activity.getApplicationContext(), "OutOfMemory error");	
			m_activity.finish();
		}else{
			
			Canvas canvas = new Canvas(original_bmp);
			Paint paint_background = new Paint();
			paint_background.setColor(Color.rgb(167, 216, 246)); 
			paint_background.setStyle(Paint.Style.FILL);
			Paint paint_country_fill = new Paint();
			paint_country_fill.setColor(Color.rgb(0, 153, 213)); 
			paint_country_fill.setStyle(Paint.Style.FILL);
			Paint paint_country_selected_fill = new Paint();
			paint_country_selected_fill.setColor(Color.rgb(0, 20, 150)); 
			paint_country_selected_fill.setStyle(Paint.Style.FILL);
			Paint paint_country_stroke = new Paint();
			paint_country_stroke.setColor(Color.rgb(0, 40, 100)); 
			paint_country_stroke.setStyle(Paint.Style.STROKE);
			Paint paint_country_selected_stroke = new Paint();
			paint_country_selected_stroke.setColor(Color.rgb(250, 250, 250)); 
			paint_country_selected_stroke.setStyle(Paint.Style.STROKE);
			
			canvas.drawRect(0, 0, max_xf, max_yf, paint_background);
			
			// On API levels below 7 the rows are fetched in two slices, "0,500" then "500,500",
			// each drawn and released before the next query; otherwise one select returns them
			// all.
			if (Build.VERSION.SDK_INT < 7) {			
				CountriesInfo_cell_map[] cell_map = dbta_map.select_limit("0,500");
				
				if (cell_map != null){
					for (int i = 0; i < cell_map.length; i++){
						Path path = new Path();
						// The outline is a flat list x1,y1,x2,y2,...; e.g. 10,20,30,40,50,60
						// starts at (50,60) and draws lines to (10,20), (30,40) and back to
						// (50,60), closing the ring. A non-integer token throws
						// NumberFormatException.
						String [] arr_tok = cell_map[i].get_map().split(",");
						
						path.setLastPoint(Integer.parseInt(arr_tok[arr_tok.length - 2]), Integer.parseInt(arr_tok[arr_tok.length - 1]));
						
						for (int j = 0; j < arr_tok.length - 1; j += 2){
							path.lineTo( Integer.parseInt(arr_tok[j]), Integer.parseInt(arr_tok[j+1]));
						}
						
						// Cells with country id 1000 get the background fill plus an outline and
						// are never selectable in TouchUp; the selected country gets the dark fill
						// and the rest the normal fill.
						if (cell_map[i].get_country_id() == 1000){
							canvas.drawPath(path, paint_background);
							canvas.drawPath(path, paint_country_stroke);
						}else if (cell_map[i].get_country_id() == selected){
							canvas.drawPath(path, paint_country_selected_fill);
							canvas.drawPath(path, paint_country_stroke);
						}else {
							canvas.drawPath(path, paint_country_fill);
							canvas.drawPath(path, paint_country_stroke);
						}

						// Dropping the array's reference lets each drawn cell be collected while
						// the loop continues.
						cell_map[i].destroy(); cell_map[i] = null;

						path.reset();
					}
				}
			
				System.gc();
				
				cell_map = dbta_map.select_limit("500,500");
				if (cell_map != null){
					for (int i = 0; i < cell_map.length; i++){
						Path path = new Path();
						String [] arr_tok = cell_map[i].get_map().split(",");
						
						path.setLastPoint(Integer.parseInt(arr_tok[arr_tok.length - 2]), Integer.parseInt(arr_tok[arr_tok.length - 1]));
						
						for (int j = 0; j < arr_tok.length - 1; j += 2){
							path.lineTo( Integer.parseInt(arr_tok[j]), Integer.parseInt(arr_tok[j+1]));
						}
						
						if (cell_map[i].get_country_id() == 1000){
							canvas.drawPath(path, paint_background);
							canvas.drawPath(path, paint_country_stroke);
						}else if (cell_map[i].get_country_id() == selected){
							canvas.drawPath(path, paint_country_selected_fill);
							canvas.drawPath(path, paint_country_stroke);
						}else {
							canvas.drawPath(path, paint_country_fill);
							canvas.drawPath(path, paint_country_stroke);
						}

						cell_map[i].destroy(); cell_map[i] = null;

						path.reset();
					}
				}

				System.gc();
				
			}else {
				CountriesInfo_cell_map[] cell_map = dbta_map.select();
				if (cell_map != null){
					for (int i = 0; i < cell_map.length; i++){
						Path path = new Path();
						String [] arr_tok = cell_map[i].get_map().split(",");
						
						path.setLastPoint(Integer.parseInt(arr_tok[arr_tok.length - 2]), Integer.parseInt(arr_tok[arr_tok.length - 1]));
						
						for (int j = 0; j < arr_tok.length - 1; j += 2){
							path.lineTo( Integer.parseInt(arr_tok[j]), Integer.parseInt(arr_tok[j+1]));
						}
						
						if (cell_map[i].get_country_id() == 1000){
							canvas.drawPath(path, paint_background);
							canvas.drawPath(path, paint_country_stroke);
						}else if (cell_map[i].get_country_id() == selected){
							canvas.drawPath(path, paint_country_selected_fill);
							canvas.drawPath(path, paint_country_stroke);
						}else {
							canvas.drawPath(path, paint_country_fill);
							canvas.drawPath(path, paint_country_stroke);
						}

						cell_map[i].destroy(); cell_map[i] = null;

						path.reset();
					}
				}

				System.gc();
			}
		
			
			// UpdateCoords clamps against bmp_size.
			bmp_size.setX(original_bmp.getWidth());
			bmp_size.setY(original_bmp.getHeight());
		}
	}
	
	/**
	 * Top-left corner, in bitmap pixels, of the slice onDraw copies; its size is cut_width by
	 * cut_height.
	 */
	Point cut;

	/**
	 * Destination rectangle in view pixels; it covers the whole view unless the scaled slice is
	 * smaller, in which case it is centered.
	 */
	int real_l;
	int real_t;
	int real_r;
	int real_b;
	
	/**
	 * bmp_center saved when a drag starts, so each move is applied from that origin rather than
	 * accumulated.
	 */
	Point old_bmp_center;
	Point bmp_size;
	Point view_size;
	
	double cut_width = 0;
	double cut_height = 0;
	
	/**
	 * Needs view_size set first, as onDraw does.
	 */
	public void UpdateCoords(){
		if (init_country != -1){
			CountriesInfo_cell_map[] cell_map = dbta_map.selectFromCountry(init_country);
			
			int x_s = 99999;
			int y_s = 99999;
			int x_f = 0;
			int y_f = 0;
			
			for (int i = 0; i < cell_map.length; i++){
				if (cell_map[i].get_x_s() < x_s) x_s = cell_map[i].get_x_s();
				if (cell_map[i].get_y_s() < y_s) y_s = cell_map[i].get_y_s();
				
				if (cell_map[i].get_x_f() > x_f) x_f = cell_map[i].get_x_f();
				if (cell_map[i].get_y_f() > y_f) y_f = cell_map[i].get_y_f();	
			}
			
			// Fits the country to 40% of the view width; e.g. a 1000-pixel view and a country 200
			// bitmap pixels wide give 400/200 = 2. The cap of 2 also catches a zero width, whose
			// division gives infinity.
			scale = (float) ((view_size.x * 0.4) / (x_f - x_s));
	
			if (scale > 2) scale = 2;
			
			init_country = -1;
		}
		
		// Slice size in bitmap pixels, clamped to the bitmap; e.g. a 1000x600 view at scale 0.5
		// shows a 2000x1200 slice.
		cut_width = (view_size.x) / scale;
		if (cut_width > bmp_size.x) cut_width = bmp_size.x;
		
		cut_height = (int)((view_size.y) / scale);
		if (cut_height > bmp_size.y) cut_height = bmp_size.y;
		
		// Centers the slice on bmp_center, then pushes it back inside the bitmap; e.g. center x
		// 500 with a 2000-wide slice gives -500, clamped to 0.
		cut.setX((int)bmp_center.x - cut_width / 2);
		cut.setY((int)bmp_center.y - cut_height / 2);
		
		if (cut.x < 0) cut.setX(0);
		if (cut.y < 0) cut.setY(0);
		
		if ((cut.x + cut_width) > bmp_size.x) cut.x = bmp_size.x - cut_width;
		if ((cut.y + cut_height) > bmp_size.y) cut.y = bmp_size.y - cut_height;

		// Keeps bmp_center at least half a view from each edge in bitmap pixels; this runs after
		// cut is computed, so a clamped center only affects later frames.
		if ((int)(bmp_center.x * scale) < view_size.x / 2) bmp_center.x = (int) ((view_size.x / 2) / scale);
		if ((int)(bmp_center.y * scale) < view_size.y / 2) bmp_center.y = (int) ((view_size.y / 2) / scale);
		
		if ((int)(bmp_center.x) > (int)(bmp_size.x - (view_size.x / 2) / scale)) bmp_center.x = bmp_size.x - (int) ((view_size.x / 2) / scale);
		if ((int)(bmp_center.y) > (int)(bmp_size.y - (view_size.y / 2) / scale)) bmp_center.y = bmp_size.y - (int) ((view_size.y / 2) / scale);
		
		real_l = 0;
		real_t = 0;
		real_r = (int) view_size.x;
		real_b = (int) view_size.y;
		
		// When the bitmap at this scale is narrower than the view it is centered; e.g. a
		// 3000-pixel bitmap at scale 0.2 is 600 wide in a 1000 view, giving real_l 200 and real_r
		// 800.
		if ((cut_width * scale) < view_size.x){
			real_l = (int) (((view_size.x / 2) - ((cut_width * scale) / 2)) );
			real_r = (int) (((view_size.x / 2) + ((cut_width * scale) / 2)) );
		}
		
		if ((cut_height * scale) < view_size.y){
			real_t = (int) (((view_size.y / 2) - ((cut_height * scale) / 2)) );
			real_b = (int) (((view_size.y / 2) + ((cut_height * scale) / 2)) );
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The size is read on every draw, so layout changes are picked up here.
		view_size.setX(getWidth());
		view_size.setY(getHeight());

		UpdateCoords();
		
		// Stretching the source slice into the destination rectangle is what applies the scale.
		if (original_bmp != null)
			canvas.drawBitmap(	original_bmp, 
							new Rect(	(int) cut.x, 
										(int) cut.y, 
										(int) (cut.x + cut_width), 
										(int) (cut.y + cut_height)), 
							new Rect(	real_l, 
										real_t, 
										real_r, 
										real_b), 
							null );

	}

    /**
     * Handled actions return true so the view keeps receiving the gesture; any other action
     * returns false.
     */
    OnTouchListener touchHandler = new OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
							click_or_move = ID_TOUCH_CLICK;
							TouchDown(event);
							CountriesInfo_Log.v("", "down " + event.getAction());
						break;
				case MotionEvent.ACTION_UP:
							CountriesInfo_Log.v("", "up " + event.getAction());
						break;
				case MotionEvent.ACTION_MOVE:
							TouchMove(event);
						break;
					
				case MotionEvent.ACTION_POINTER_DOWN:
				case MotionEvent.ACTION_POINTER_2_DOWN:
							click_or_move = ID_TOUCH_CLICK;
							TouchDown(event);
					break;
				case MotionEvent.ACTION_OUTSIDE:
					break;
				case MotionEvent.ACTION_POINTER_UP:
				case MotionEvent.ACTION_POINTER_2_UP:
							// A pinch that goes on with one finger pans from that finger's place
							// now, not from where the pinch began.
							int rest = event.getActionIndex() == 0 ? 1 : 0;
							downEvent.SetData(event.getX(rest), event.getY(rest));
							old_bmp_center.x = bmp_center.x;
							old_bmp_center.y = bmp_center.y;
					break;
					
				default:
					return false;
            }
            return true;
        }
    };
	
	TouchEvent downEvent;
	TouchEvent moveEvent;
	TouchEvent upEvent;
	
	TouchEvent downEvent_2;
	TouchEvent moveEvent_2;
	TouchEvent upEvent_2;
	
	
	/**
	 * With one pointer, records the drag origin and snapshots bmp_center; with more, stores the
	 * first two fingers in both the down and move holders so the next TouchMove measures the pinch
	 * from here.
	 */
	public void TouchDown(MotionEvent event){
		if (event.getPointerCount() == 1){
			downEvent.SetData(event.getX(), event.getY());
			old_bmp_center.x = bmp_center.x;
			old_bmp_center.y = bmp_center.y;
		}else{
			downEvent.SetData(event.getX(0), event.getY(0));

			downEvent_2.SetData(event.getX(1), event.getY(1));
			
			moveEvent.SetData(event.getX(0), event.getY(0));
			moveEvent_2.SetData(event.getX(1), event.getY(1));
		}
	}
	
	public void TouchMove(MotionEvent event){

		if (event.getPointerCount() == 1){
			moveEvent.SetData(event.getX(), event.getY());
			int move_x = (int) (downEvent.coord.x - event.getX());
			if (move_x < 0) move_x *= -1;
			int move_y = (int) (downEvent.coord.y - event.getY());
			if (move_y < 0) move_y *= -1;
					
			// Movement of 5 pixels or less on both axes still counts as a click.
			if  ( move_x > 5 ||	move_y > 5) {
				moveEvent.SetData(event.getX(), event.getY());
				
				// View-pixel movement divided by scale gives bitmap pixels; e.g. a 100-pixel drag
				// left at scale 0.5 moves the center 200 bitmap pixels right, so the map follows
				// the finger.
				bmp_center.x = old_bmp_center.x + (int)((downEvent.coord.x - moveEvent.coord.x) / scale);
				bmp_center.y = old_bmp_center.y + (int)((downEvent.coord.y - moveEvent.coord.y) / scale);
			
				click_or_move = ID_TOUCH_MOVE;
			}
		}else {	// calculate zoom
			// old_l is the finger distance in this event and new_l the distance stored at the last
			// event, so scale is multiplied by their ratio; e.g. fingers going from 200 to 220
			// apart multiply scale by 1.1.
			double old_l = (Math.sqrt(
										(
												Math.pow(Math.abs(event.getX(0) - event.getX(1)),2)
												+
												Math.pow(Math.abs(event.getY(0) - event.getY(1)),2)
										)));

			double new_l = (Math.sqrt(
										(
												Math.pow(Math.abs(moveEvent.coord.x - moveEvent_2.coord.x), 2)
												+
												Math.pow(Math.abs(moveEvent.coord.y - moveEvent_2.coord.y), 2)
										)));

			CountriesInfo_Log.d("", "scale " + (old_l / new_l) + " " + scale);
			
			// Ratios of 0.01 or below are skipped, as is NaN when both distances are zero.
			if ((old_l / new_l) > 0.01)
				scale = (float) (scale * (old_l / new_l) );

			// Storing current positions makes each move apply only the change since the previous
			// event.
			moveEvent.SetData(event.getX(0), event.getY(0));
			moveEvent_2.SetData(event.getX(1), event.getY(1));
		}
		
		invalidate();	
	}
	
	/**
	 * Picks a country under a single-finger tap: the tap is mapped to bitmap pixels, cells near it
	 * are queried, and each polygon is tested exactly.
	 */
	public void TouchUp(MotionEvent event){
		if (event.getPointerCount() == 1){
			
			upEvent.SetData(event.getX(), event.getY());
			
			if (click_or_move == ID_TOUCH_CLICK){
				// The selection is cleared first and only gets a new id if the tap falls inside a
				// selectable polygon.
				selected = -1;
				// Inverts onDraw's mapping; e.g. a tap at view x 400 with real_l 0, scale 0.5 and
				// cut.x 100 lands on bitmap x 900.
				x = (int) (((upEvent.coord.x - real_l) / scale) + cut.x);
				y = (int) (((upEvent.coord.y - real_t) / scale) + cut.y);
				
				{
					CountriesInfo_cell_map[] cell_map = dbta_map.selectFromPoint(new Point(x, y));
				
					if (cell_map != null){
						for (int i = 0; i < cell_map.length ; i++){
							Path path = new Path();
							String [] arr_tok = cell_map[i].get_map().split(",");

							path.setLastPoint(Integer.parseInt(arr_tok[arr_tok.length - 2]), Integer.parseInt(arr_tok[arr_tok.length - 1]));
						
							// The last pair is left out because setLastPoint already starts the
							// path there.
							for (int j = 0; j < arr_tok.length - 3; j += 2){
								path.lineTo( Integer.parseInt(arr_tok[j]), Integer.parseInt(arr_tok[j+1]));
							}
							
							RectF rectF = new RectF();
							path.computeBounds(rectF, true);
							
							// Region.setPath needs a clip region, so the path's own bounds are
							// used; contains then tests the filled area.
							Region r = new Region();
							r.setPath(	path,
										new Region((int) rectF.left, 
													(int) rectF.top, 
													(int) rectF.right, 
													(int) rectF.bottom) );

							if (r.contains(x, y)){
								// Only positive ids other than 1000 are selectable; the bitmap is
								// repainted so the new selection shows.
								if (cell_map[i].get_country_id() > 0 && cell_map[i].get_country_id() != 1000 &&  selected != cell_map[i].get_country_id()){
									selected = cell_map[i].get_country_id();
									UpdateOriginal();
								}
							}
						}
					}
				}
			}
		}else{
			
			upEvent.SetData(event.getX(0), event.getY(0));
			upEvent.SetData(event.getX(1), event.getY(1));
			
		}
		
		invalidate();
	}
	
	/**
	 * Steps apply only while the result stays strictly inside the limits; e.g. at 7.9 adding 0.2
	 * would give 8.1, so scale is unchanged. Neither zoom method calls invalidate.
	 */
	public void ZoomPlus(){
		if ((scale + scale_pas) < scale_max) scale += scale_pas;
	}
	
	public void ZoomMinus(){
		if ((scale - scale_pas) > scale_min) scale -= scale_pas;
	}
	
	/**
	 * After this, onDraw draws nothing until UpdateOriginal runs again.
	 */
	public void recycle(){
		if (original_bmp != null){
			original_bmp.recycle();
			original_bmp = null;
		}
		System.gc();
	}
	
	/**
	 * Saves zoom, center and selection under keys that RestoreInstance reads back.
	 */
	public void SaveInstance(Bundle outState){
        outState.putFloat("map_scale", scale);
        outState.putDouble("map_bmp_center_x", bmp_center.x);
        outState.putDouble("map_bmp_center_y", bmp_center.y);
        outState.putInt("map_selected", selected);
	}
	
	public void RestoreInstance(Bundle savedInstanceState){
		scale = savedInstanceState.getFloat("map_scale");
		bmp_center.x = savedInstanceState.getDouble("map_bmp_center_x");
		bmp_center.y = savedInstanceState.getDouble("map_bmp_center_y");
		selected = savedInstanceState.getInt("map_selected");
		// Setting init_country to -1 keeps UpdateCoords from refitting scale to the starting
		// country over the restored zoom; the bitmap is then rebuilt so the restored selection is
		// painted.
		init_country = -1;
		
		UpdateOriginal();
		
		invalidate();
	}	
}
