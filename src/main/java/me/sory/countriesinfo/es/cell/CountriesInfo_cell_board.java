/*
 * Pairs an int id with a board string. destroy sets the id to 0 and leaves board null, not the
 * empty text the no-argument constructor sets.
 */
package me.sory.countriesinfo.es.cell;

public class CountriesInfo_cell_board {
	private int _id;
	private String board;
	
	CountriesInfo_cell_board() {
		this._id = 0;
		this.board = "";
	}

	public CountriesInfo_cell_board(final int _id, final String board) {
		this._id = _id;
		this.board = board;
	}
	
	public int get_id() {
		return _id;
	}
	
	public String get_board() {
		return board;
	}
	
	public void destroy() {
		this._id = 0;
		this.board = "";
		this.board = null;
	}
}
