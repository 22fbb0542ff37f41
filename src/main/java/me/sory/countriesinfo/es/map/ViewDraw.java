/*
 * Renders a zoomable, pannable world map: every map cell from the database is painted once into a
 * full-size off-screen bitmap, and each frame copies the visible part of it onto the view. The
 * constructor calls Init, which centres on the starting country and calls UpdateOriginal to paint
 * the bitmap. onDraw reads the view size and calls UpdateCoords, which turns scale and bmp_center
 * into a source region (cut, cut_width, cut_height) and a screen rectangle (real_l to real_b).
 * Touch handlers change bmp_center and scale, and a tap is mapped back to bitmap coordinates to
 * pick a country, which repaints the bitmap and tells the activity.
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
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;

import me.sory.countriesinfo.es.CountriesInfo_Activity_map;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_map;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_map;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;
import me.sory.countriesinfo.es.other.CountriesInfo_StandartToast;

public class ViewDraw extends View {
	public static int ID_TOUCH_NONE = -1;
	public static int ID_TOUCH_CLICK = 0;
	public static int ID_TOUCH_MOVE = 1;
	public static int ID_TOUCH_MULTI = 2;
	/**
	 * Gesture state: set to click on a press, switched to move once a finger travels more than 5
	 * pixels, and reset to none when a finger lifts; only a press still in the click state when it
	 * lifts selects a country.
	 */
	public int click_or_move = ID_TOUCH_NONE;
	/**
	 * Country id painted with the selected fill; -1 means none.
	 */
	public int selected = -1;

	private Bitmap original_bmp;

	/**
	 * Screen pixels = bitmap pixels times scale; the zoom buttons keep it strictly between
	 * scale_min and scale_max in steps of scale_pas, while pinching and UpdateCoords set it
	 * without checking these bounds.
	 */
	float scale_min = 0.051f;
	float scale = 0.5f;
	float scale_max = 8.0f;
	float scale_pas = 0.2f;

	/**
	 * Bitmap coordinates of the last tap, computed in TouchUp.
	 */
	int x = 0;
	int y = 0;

	/**
	 * Size in bitmap pixels of the visible region, and the screen rectangle it is drawn into;
	 * UpdateCoords recomputes both on every frame.
	 */
	double cut_width = 0, cut_height = 0;
	int real_l, real_t, real_r, real_b;

	AssetManager am;
	InputStream ims;

	/**
	 * cut is the top-left of the visible region in the bitmap; bmp_center is the bitmap point kept
	 * in the middle of the view, and old_bmp_center its value when a drag began.
	 */
	Point cut;
	Point bmp_center;
	Point old_bmp_center;
	Point bmp_size;
	Point view_size;

	CountriesInfo_Activity_map m_activity;
	CountriesInfo_DBTA_map dbta_map;

	/**
	 * Last positions of the first and second pointer at press, move and lift.
	 */
	TouchEvent downEvent;
	TouchEvent moveEvent;
	TouchEvent upEvent;
	
	TouchEvent downEvent_2;
	TouchEvent moveEvent_2;
	TouchEvent upEvent_2;

	/**
	 * Country to frame on the first layout; UpdateCoords resets it to -1 once it has picked a
	 * scale from it.
	 */
	int init_country;

	public ViewDraw(Context context, CountriesInfo_Activity_map activity,
			int country_id) {
		super(context);

		m_activity = activity;

		selected = country_id;
		init_country = country_id;

		// Built before Init, which reads cells through it.
		dbta_map = new CountriesInfo_DBTA_map(m_activity.getApplicationContext(),
				m_activity.dbOpenHelper.getWritableDatabase());
		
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

	public void Init() {
		CountriesInfo_cell_map[] cell_map = dbta_map
				.selectFromCountry(init_country);

		// Start with extreme bounds so the first cell replaces them; with no cells the centre
		// works out to (0 - 99999) / 2 + 99999 = 50000 on each axis, and UpdateCoords then clamps
		// it inside the bitmap.
		int x_s = 99999;
		int y_s = 99999;
		int x_f = 0;
		int y_f = 0;

		for (int i = 0; i < cell_map.length; i++) {
			if (cell_map[i].get_x_s() < x_s)
				x_s = cell_map[i].get_x_s();
			if (cell_map[i].get_y_s() < y_s)
				y_s = cell_map[i].get_y_s();

			if (cell_map[i].get_x_f() > x_f)
				x_f = cell_map[i].get_x_f();
			if (cell_map[i].get_y_f() > y_f)
				y_f = cell_map[i].get_y_f();
		}

		// Midpoint of the bounding box: x from 100 to 300 gives (300 - 100) / 2 + 100 = 200.
		bmp_center = new Point((x_f - x_s) / 2 + x_s, (y_f - y_s) / 2 + y_s);

		UpdateOriginal();
	}

	public void UpdateOriginal() {
		// The old bitmap is freed and a collection requested before allocating a new map-sized
		// one, so two never need to fit at once.
		if (original_bmp != null)
			original_bmp.recycle();
		original_bmp = null;
		System.gc();

		int count_load_bitmap = 10;
		int max_xf = dbta_map.selectMaxXF();
		int max_yf = dbta_map.selectMaxYF();

		// Up to 10 attempts; each OutOfMemoryError is swallowed and the allocation retried.
		while (original_bmp == null && count_load_bitmap > 0) {
			count_load_bitmap--;
			try {
				// Sized to the largest x_f and y_f of any cell, so every cell fits; RGB_565 uses
				// two bytes per pixel.
				original_bmp = Bitmap.createBitmap(max_xf, max_yf,
						Bitmap.Config.RGB_565);
			} catch (OutOfMemoryError e) {

			}
		}

		// With no bitmap, the activity is closed, and onDraw draws nothing until it is gone.
		if (original_bmp == null) {
			CountriesInfo_StandartToast.ShowShort(m_activity.getApplicationContext(), "OutOfMemory error");
			m_activity.finish();
		} else {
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

			// Before API level 7 the cells are read and drawn in two select_limit batches of 500
			// with a collection between them; later levels read all cells at once. The drawing
			// loop is the same in all three places, so a change to it must be made in each.
			if (Build.VERSION.SDK_INT < 7) {
				CountriesInfo_cell_map[] cell_map = dbta_map.select_limit(
						"0,500");

				if (cell_map != null) {
					for (int i = 0; i < cell_map.length; i++) {
						Path path = new Path();
						// The map string is comma-separated x,y pairs; the path starts at the last
						// pair and lines go to each pair in order, so for 10,20,30,40,50,60 it
						// starts at 50,60, then goes to 10,20, 30,40 and back to 50,60.
						String[] arr_tok = cell_map[i].get_map().split(",");
						path.setLastPoint(Integer
								.parseInt(arr_tok[arr_tok.length - 2]),
								Integer
										.parseInt(arr_tok[arr_tok.length - 1]));
						for (int j = 0; j < arr_tok.length - 1; j += 2) {
							path.lineTo(Integer.parseInt(arr_tok[j]),
									Integer.parseInt(arr_tok[j + 1]));
						}

						// Cells with country id 1000 are filled in the background colour, others
						// in the selected or normal fill; every cell gets the same outline.
						if (cell_map[i].get_country_id() == 1000) {
							canvas.drawPath(path, paint_background);
							canvas.drawPath(path, paint_country_stroke);
						} else if (cell_map[i].get_country_id() == selected) {
							canvas.drawPath(path,
									paint_country_selected_fill);
							canvas.drawPath(path, paint_country_stroke);
						} else {
							canvas.drawPath(path, paint_country_fill);
							canvas.drawPath(path, paint_country_stroke);
						}

						// Each cell is released once drawn so the array does not keep every map
						// string alive while painting goes on.
						cell_map[i].destroy();
						cell_map[i] = null;

						path.reset();

					}
				}
				System.gc();

				cell_map = dbta_map.select_limit("500,500");

				if (cell_map != null) {
					for (int i = 0; i < cell_map.length; i++) {
						Path path = new Path();
						String[] arr_tok = cell_map[i].get_map().split(",");
						path.setLastPoint(Integer
								.parseInt(arr_tok[arr_tok.length - 2]),
								Integer
										.parseInt(arr_tok[arr_tok.length - 1]));
						for (int j = 0; j < arr_tok.length - 1; j += 2) {
							path.lineTo(Integer.parseInt(arr_tok[j]),
									Integer.parseInt(arr_tok[j + 1]));
						}

						if (cell_map[i].get_country_id() == 1000) {
							canvas.drawPath(path, paint_background);
							canvas.drawPath(path, paint_country_stroke);
						} else if (cell_map[i].get_country_id() == selected) {
							canvas.drawPath(path,
									paint_country_selected_fill);
							canvas.drawPath(path, paint_country_stroke);
						} else {
							canvas.drawPath(path, paint_country_fill);
							canvas.drawPath(path, paint_country_stroke);
						}

						cell_map[i].destroy();
						cell_map[i] = null;

						path.reset();

					}
				}
				System.gc();
			} else {
				CountriesInfo_cell_map[] cell_map = dbta_map.select();

				if (cell_map != null) {
					for (int i = 0; i < cell_map.length; i++) {
						Path path = new Path();
						String[] arr_tok = cell_map[i].get_map().split(",");
						path.setLastPoint(Integer
								.parseInt(arr_tok[arr_tok.length - 2]),
								Integer
										.parseInt(arr_tok[arr_tok.length - 1]));
						for (int j = 0; j < arr_tok.length - 1; j += 2) {
							path.lineTo(Integer.parseInt(arr_tok[j]),
									Integer.parseInt(arr_tok[j + 1]));
						}

						if (cell_map[i].get_country_id() == 1000) {
							canvas.drawPath(path, paint_background);
							canvas.drawPath(path, paint_country_stroke);
						} else if (cell_map[i].get_country_id() == selected) {
							canvas.drawPath(path,
									paint_country_selected_fill);
							canvas.drawPath(path, paint_country_stroke);
						} else {
							canvas.drawPath(path, paint_country_fill);
							canvas.drawPath(path, paint_country_stroke);
						}

						cell_map[i].destroy();
						cell_map[i] = null;

						path.reset();

					}
				}
				System.gc();
			}

			// Cached for UpdateCoords, which clamps the visible region to these sizes.
			bmp_size.setX(original_bmp.getWidth());
			bmp_size.setY(original_bmp.getHeight());
		}
	}

	public void UpdateCoords() {
		// On the first layout only, the scale makes the starting country fill 40% of the view
		// width, capped at 2.0: a 1000 px view and a 400 px wide country give 1.0, while a 100 px
		// country gives 4.0, cut to 2.0; a zero-width country divides to infinity and is also cut
		// to 2.0.
		if (init_country != -1) {
			CountriesInfo_cell_map[] cell_map = dbta_map
					.selectFromCountry(init_country);

			int x_s = 99999;
			int y_s = 99999;
			int x_f = 0;
			int y_f = 0;

			for (int i = 0; i < cell_map.length; i++) {
				if (cell_map[i].get_x_s() < x_s)
					x_s = cell_map[i].get_x_s();
				if (cell_map[i].get_y_s() < y_s)
					y_s = cell_map[i].get_y_s();

				if (cell_map[i].get_x_f() > x_f)
					x_f = cell_map[i].get_x_f();
				if (cell_map[i].get_y_f() > y_f)
					y_f = cell_map[i].get_y_f();
			}

			scale = (float) (view_size.x * 0.4 / (x_f - x_s));
			if (scale > 2.0f) {
				scale = 2.0f;
			}

			init_country = -1;
		}

		// Visible region in bitmap pixels, never larger than the bitmap: an 800 px view at scale
		// 0.5 sees 1600 px, cut to 1200 for a 1200 px wide bitmap.
		cut_width = view_size.x / scale;
		if (cut_width > bmp_size.x) {
			cut_width = bmp_size.x;
		}

		cut_height = (int) (view_size.y / scale);
		if (cut_height > bmp_size.y) {
			cut_height = bmp_size.y;
		}

		// Centre the region on bmp_center, then push it back inside the bitmap on each side.
		cut.setX((int) bmp_center.x - cut_width / 2);
		cut.setY((int) bmp_center.y - cut_height / 2);

		if (cut.x < 0) {
			cut.setX(0);
		}
		if (cut.y < 0) {
			cut.setY(0);
		}

		if (cut.x + cut_width > bmp_size.x) {
			cut.x = bmp_size.x - cut_width;
		}
		if (cut.y + cut_height > bmp_size.y) {
			cut.y = bmp_size.y - cut_height;
		}

		// Clamp bmp_center so half a view fits on each side of it, keeping the stored centre where
		// the visible region can reach it.
		if ((int) (bmp_center.x * scale) < view_size.x / 2) {
			bmp_center.x = (int) (view_size.x / 2 / scale);
		}
		if ((int) (bmp_center.y * scale) < view_size.y / 2) {
			bmp_center.y = (int) (view_size.y / 2 / scale);
		}

		if ((int) bmp_center.x > (int) (bmp_size.x - view_size.x / 2.0 / scale)) {
			bmp_center.x = bmp_size.x - (int) (view_size.x / 2.0 / scale);
		}
		if ((int) bmp_center.y > (int) (bmp_size.y - view_size.y / 2.0 / scale)) {
			bmp_center.y = bmp_size.y - (int) (view_size.y / 2.0 / scale);
		}

		// By default the region fills the whole view; if the scaled region is smaller it is
		// centred: 1200 px at scale 0.5 is 600 px, so in an 800 px view real_l = 100 and real_r =
		// 700.
		real_l = 0;
		real_t = 0;
		real_r = (int) view_size.x;
		real_b = (int) view_size.y;

		if (cut_width * scale < view_size.x) {
			real_l = (int) (view_size.x / 2 - cut_width * scale / 2);
			real_r = (int) (view_size.x / 2 + cut_width * scale / 2);
		}

		if (cut_height * scale < view_size.y) {
			real_t = (int) (view_size.y / 2 - cut_height * scale / 2);
			real_b = (int) (view_size.y / 2 + cut_height * scale / 2);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The size is read on every draw, so a layout change is picked up on the next frame.
		view_size.setX(this.getWidth());
		view_size.setY(this.getHeight());

		UpdateCoords();

		if (original_bmp != null)
			canvas.drawBitmap(original_bmp, new Rect((int) cut.x, (int) cut.y,
				(int) (cut.x + cut_width), (int) (cut.y + cut_height)),
				new Rect(real_l, real_t, real_r, real_b), null);
	}

	OnTouchListener touchHandler = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// getAction() is not masked, so the pointer cases match only the pointer index each
			// constant carries (index 0 for ACTION_POINTER_DOWN and UP, index 1 for the _2_
			// constants); events for other pointers go to default and return false.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				click_or_move = ID_TOUCH_CLICK;
				TouchDown(event);
				CountriesInfo_Log.v("", "down " + event.getAction());
				break;
			case MotionEvent.ACTION_MOVE:
				TouchMove(event);
				break;
			case MotionEvent.ACTION_UP:
				TouchUp(event);
				click_or_move = ID_TOUCH_NONE;
				CountriesInfo_Log.v("", "up " + event.getAction());
				break;
			case MotionEvent.ACTION_OUTSIDE:
				break;
				
			case MotionEvent.ACTION_POINTER_DOWN:
				click_or_move = ID_TOUCH_CLICK;
				TouchDown(event);
				break;
			case MotionEvent.ACTION_POINTER_UP:
				TouchUp(event);
				click_or_move = ID_TOUCH_NONE;
				break;
				
			case MotionEvent.ACTION_POINTER_2_DOWN:
				click_or_move = ID_TOUCH_CLICK;
				TouchDown(event);
				break;
			case MotionEvent.ACTION_POINTER_2_UP:
				TouchUp(event);
				click_or_move = ID_TOUCH_NONE;
				break;
			default:
				return false;
			}
			return true;
		}
	};

	public void TouchDown(MotionEvent event) {
		if (event.getPointerCount() == 1) {
			// One finger: remember where the drag starts and the centre at that moment, since
			// TouchMove pans relative to both.
			downEvent.SetData(event.getX(), event.getY());

			old_bmp_center.x = bmp_center.x;
			old_bmp_center.y = bmp_center.y;
		} else {
			// Two fingers: record both positions as the baseline for the pinch distance.
			downEvent.SetData(event.getX(0), event.getY(0));
			downEvent_2.SetData(event.getX(1), event.getY(1));
			
			moveEvent.SetData(event.getX(0), event.getY(0));
			moveEvent_2.SetData(event.getX(1), event.getY(1));
		}
	}

	public void TouchMove(MotionEvent event) {
		if (event.getPointerCount() == 1) {
			moveEvent.SetData(event.getX(), event.getY());

			// Movement of at most 5 pixels on both axes leaves the gesture a click.
			int move_x = (int) (downEvent.coord.x - event.getX());
			if (move_x < 0)
				move_x *= -1;
			int move_y = (int) (downEvent.coord.y - event.getY());
			if (move_y < 0)
				move_y *= -1;

			if (move_x > 5 || move_y > 5) {
				moveEvent.SetData(event.getX(), event.getY());

				// Finger travel is divided by scale to give bitmap pixels, in the opposite
				// direction: dragging 100 px left at scale 0.5 moves the centre 200 bitmap pixels
				// right.
				bmp_center.x = old_bmp_center.x
						+ (int) ((downEvent.coord.x - moveEvent.coord.x) / scale);
				bmp_center.y = old_bmp_center.y
						+ (int) ((downEvent.coord.y - moveEvent.coord.y) / scale);

				click_or_move = ID_TOUCH_MOVE;
			}
		} else {
			// old_l is the current finger distance and new_l the distance at the previous event;
			// their ratio multiplies scale, so fingers going from 100 to 150 px apart multiply it
			// by 1.5, and updating the stored positions afterwards makes each event apply only its
			// own change.
			double old_l = Math.sqrt(Math.pow(Math.abs(event.getX(0)-event.getX(1)), 2) + Math.pow(Math.abs(event.getY(0) - event.getY(1)), 2));
			double new_l = Math.sqrt(Math.pow(Math.abs(moveEvent.coord.x-moveEvent_2.coord.x), 2) + Math.pow(Math.abs(moveEvent.coord.y - moveEvent_2.coord.y), 2));
			
			CountriesInfo_Log.d("", "scale " + (old_l/new_l) + " " + scale);
			
			// Ratios of 0.01 or less are ignored, and so is NaN, since the comparison is false for
			// it.
			if (old_l/new_l > 0.01)
				scale *= old_l/new_l;
			
			moveEvent.SetData(event.getX(0), event.getY(0));
			moveEvent_2.SetData(event.getX(1), event.getY(1));
		}

		invalidate();
	}

	public void TouchUp(MotionEvent event) {
		if (event.getPointerCount() == 1) {
			upEvent.SetData(event.getX(), event.getY());

			// Map the tap from screen to bitmap pixels by undoing the letterbox offset and the
			// scale: a tap at x 300 with real_l 100, scale 0.5 and cut.x 0 gives 400.
			if (click_or_move == ID_TOUCH_CLICK) {
				x = (int) ((upEvent.coord.x - real_l) / scale + cut.x);
				y = (int) ((upEvent.coord.y - real_t) / scale + cut.y);

				// Cells returned for the point are tested exactly by filling their outline into a
				// Region clipped to the outline's bounds.
				CountriesInfo_cell_map[] cell_map = dbta_map
						.selectFromPoint(new Point(x, y));

				if (cell_map != null) {
					for (int i = 0; i < cell_map.length; i++) {
						Path path = new Path();
						String[] arr_tok = cell_map[i].get_map().split(",");
						path.setLastPoint(Integer
								.parseInt(arr_tok[arr_tok.length - 2]),
								Integer
										.parseInt(arr_tok[arr_tok.length - 1]));
						// This loop stops one pair early; the last pair is already the path's
						// start point, and setPath fills the outline as closed.
						for (int j = 0; j < arr_tok.length - 3; j += 2) {
							path.lineTo(Integer.parseInt(arr_tok[j]),
									Integer.parseInt(arr_tok[j + 1]));
						}

						RectF rectF = new RectF();
						path.computeBounds(rectF, true);

						Region r = new Region();
						r.setPath(
								path,
								new Region((int) rectF.left, (int) rectF.top,
										(int) rectF.right, (int) rectF.bottom));

						if (r.contains(x, y)) {
							// Only a positive country id other than 1000 that differs from the
							// current selection repaints the whole bitmap and notifies the
							// activity.
							if (cell_map[i].get_country_id() > 0) {
								if (cell_map[i].get_country_id() != 1000) {
									if (selected != cell_map[i]
											.get_country_id()) {

										selected = cell_map[i]
												.get_country_id();

										UpdateOriginal();
										
										m_activity.ChangeSelectedCountry(selected);
									}
								}
							}
						}
					}
				}
			}
		} else {
			// When a pointer goes up, the pointer count still includes that finger, so this branch
			// covers the end of a pinch.
			upEvent.SetData(event.getX(0), event.getY(0));
			upEvent.SetData(event.getX(1), event.getY(1));

			// A pinch that goes on with one finger pans from that finger's place now, not from
			// where the pinch began.
			int rest = event.getActionIndex() == 0 ? 1 : 0;
			downEvent.SetData(event.getX(rest), event.getY(rest));
			old_bmp_center.x = bmp_center.x;
			old_bmp_center.y = bmp_center.y;
		}
		
		invalidate();
	}

	/**
	 * Strict bound: at 7.9 a step would reach 8.1, so scale is left as is; neither zoom method
	 * calls invalidate.
	 */
	public void ZoomPlus() {
		if (scale + scale_pas < scale_max) {
			scale += scale_pas;
		}
	}

	public void ZoomMinus() {
		if (scale - scale_pas > scale_min) {
			scale -= scale_pas;
		}
	}

	/**
	 * onDraw skips drawing until UpdateOriginal builds a new bitmap.
	 */
	public void recycle() {
		if (original_bmp != null) {
			original_bmp.recycle();
			original_bmp = null;
		}

		System.gc();
	}

	/**
	 * Keys read back by RestoreInstance; the centre is stored as doubles.
	 */
	public void SaveInstance(Bundle outState) {
		outState.putFloat("map_scale", scale);
		outState.putDouble("map_bmp_center_x", bmp_center.x);
		outState.putDouble("map_bmp_center_y", bmp_center.y);
		outState.putInt("map_selected", selected);
	}

	public void RestoreInstance(Bundle savedInstanceState) {
		// Needs a constructed view, since Init creates bmp_center; clearing init_country keeps
		// UpdateCoords from refitting the scale to the country, and the bitmap is repainted for
		// the restored selection.
		scale = savedInstanceState.getFloat("map_scale");
		bmp_center.x = savedInstanceState.getDouble("map_bmp_center_x");
		bmp_center.y = savedInstanceState.getDouble("map_bmp_center_y");
		selected = savedInstanceState.getInt("map_selected");

		init_country = -1;

		UpdateOriginal();
		m_activity.ChangeSelectedCountry(selected);
		
		invalidate();
	}
}
