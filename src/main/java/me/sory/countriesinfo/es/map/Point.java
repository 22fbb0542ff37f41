package me.sory.countriesinfo.es.map;

/**
 * A point in map or view pixels; both coordinates start at 0.0.
 */
public class Point
{
	/**
	 * Public fields; the setters add no checks of their own.
	 */
	public double x;
	public double y;
	
	/**
	 * Starts at the origin, (0.0, 0.0).
	 */
	public Point()
	{
		setXY(0.0, 0.0);
	}
	
	public Point(double x, double y)
	{
		setXY(x, y);
	}
	
	public void setX(double x)
	{
		this.x = x;
	}
	
	public void setY(double y)
	{
		this.y = y;
	}
	
	public void setXY(double x, double y)
	{
		this.x = x;
		this.y = y;
	}
};
