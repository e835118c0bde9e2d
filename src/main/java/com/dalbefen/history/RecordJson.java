/*
 * Writes a RecordHistory to a JSON file and reads it back. saveRecords flattens the time-keyed
 * record lists into one "actions" array, where each entry carries its type code, its time key and
 * type-specific fields; the history's duration goes under "ratio". loadRecords streams the JSON
 * with a Jackson parser and accepts the actions array either inline or as a string holding the
 * array. It rebuilds typed records and groups them by time again. Field values are kept in local
 * variables across actions, so each action's closing brace turns the current values into one
 * record.
 */
package com.dalbefen.history;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalbefen.RecordManipulator.AddPointRecord;
import com.dalbefen.RecordManipulator.AddRecord;
import com.dalbefen.RecordManipulator.BrushRecord;
import com.dalbefen.RecordManipulator.ColorRecord;
import com.dalbefen.RecordManipulator.CompleteRecord;
import com.dalbefen.RecordManipulator.Record;
import com.dalbefen.RecordManipulator.Record.RecordType;
import com.dalbefen.brushes.BrushType;
import com.dalbefen.silkelements.Renderer.SPenPressureMode;
import com.dalbefen.silkelements.SilkState.BrushDepth;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordJson {
	@SuppressWarnings({ "incomplete-switch" })
	public static File saveRecords(RecordHistory hist, File dest) throws FileNotFoundException, JSONException {
		JSONObject root = new JSONObject();
		JSONArray arr = new JSONArray();
		root.put("actions", arr);
		// Entries keep the map's order and each list keeps its own order, so records that share a
		// time are written one after another with the same "time".
		for(Map.Entry<Integer, ArrayList<Record>> e: hist.records.entrySet()) {
			for(Record record: e.getValue()) {
				JSONObject act = new JSONObject();
				act.put("type", record.recordType.getCode());
				act.put("time", e.getKey());
				
				switch (record.recordType) {
				case ADD_POINT: {
					// Optional fields are left out when null, and the loader then keeps them null.
					if (((AddPointRecord) record).perlinTime != null) {
						act.put("pn", ((AddPointRecord) record).perlinTime);
					}
					if (((AddPointRecord) record).pressureSpen != null) {
						act.put("sp", ((AddPointRecord) record).pressureSpen);
					}
					act.put("x", ((AddPointRecord) record).x);
					act.put("y", ((AddPointRecord) record).y);
					break;
				}
				case ADD: {
					if (((AddRecord) record).silkExistFactor != null) {
						act.put("ef", ((AddRecord) record).silkExistFactor);
					}
					break;
				}
				case SET_COLOR: {
					int col = ((ColorRecord) record).color;
					// Drops the alpha byte and keeps six hex digits, e.g. 0xff becomes "0000ff".
					act.put("color", String.format("%06x", col & 0xFFFFFF));
					break;
				}
				case SET_BRUSH:
					act.put("brush", ((BrushRecord) record).brushName);
					// Depth is written only when set, and the pressure mode only when set and not
					// DEFAULT; the loader's reset to DEFAULT reads an absent mode back as the same
					// value.
					if (((BrushRecord) record).thickness != null) {
						act.put("depth", ((BrushRecord) record).thickness.getKey());
					}
					if (((BrushRecord) record).spenMode != null && ((BrushRecord) record).spenMode != SPenPressureMode.DEFAULT) {
						act.put("sptype", ((BrushRecord) record).spenMode.getKey());
					}
				}
				
				arr.put(act);
			}
		}
		// Stored under "ratio"; loadRecords reads it back into duration.
		root.put("ratio", hist.duration);
		
		PrintWriter wr;
		// Opening a PrintWriter on a File creates the file or truncates an existing one.
		wr = new PrintWriter(dest);
		wr.println(root.toString());
		wr.flush();
		wr.close();
		
		return dest;
	}
	
	public static RecordHistory loadRecords(InputStream fromSrc) throws IOException {
		// Create new records collection to fill up with.
		LinkedHashMap<Integer, ArrayList<Record>> rc = new LinkedHashMap<Integer, ArrayList<Record>>();
		
		JsonFactory f = new JsonFactory();
		JsonParser jp = f.createParser(fromSrc);
		// Parser over the actions array; a separate one when the array is stored as a string.
		JsonParser astack = null;
		String tag;
		JsonToken tok;
		
		// Largest x and y seen, used for the ratio when none is stored.
		Double pluserx = 0.0, pluserx_;
		Double plusery = 0.0, plusery_;
		
		Double duration = null;
		Double factor = null;
		
		// Walks the top-level fields until the root object ends; "multiplier" is read here but
		// saveRecords does not write it.
		for (; jp.nextToken() != JsonToken.END_OBJECT;) {
			tag = jp.getCurrentName();
			
			if ("actions".equals(tag)) {
				tok = jp.nextToken();
				int time_ = 0;
				
				RecordType type = null;
				Double y_curr_ = null;
				Double x_curr_ = null;
				// Coordinates of the previous point of the stroke.
				Double y_prev_ = null;
				Double x_prev_ = null;
				SPenPressureMode spen_ = null;
				BrushDepth depth_ = null;
				Float pressure_ = null;
				Double time__ = null;
				Float ef_ = null;
				// A brush change that names no brush, like an unknown name, means the default brush.
				BrushType brushType = BrushType.NONE;
				int col_ = 0;
				
				ArrayList<Record> recordsList_; 
				
				if (tok == JsonToken.VALUE_STRING) {
					// A string value holds the actions array as JSON text, so a second parser
					// reads that text, and its first token is the array start.
					astack = f.createParser(jp.getText());
					tok = astack.nextToken();
				} else if (tok != JsonToken.START_ARRAY) {
					// Any other value type ends loading with null instead of a history.
					return null;
				} else {
					astack = jp;
				}
				
				// Field tokens update the pending values, and each action's END_OBJECT emits a
				// record; START_OBJECT tokens fall through with no effect.
				for (; (tok = astack.nextToken()) != JsonToken.END_ARRAY;) {
					Record rawnew;
					
					if (tok == JsonToken.FIELD_NAME) {
						String acttag = astack.getCurrentName();
	                	tok = astack.nextToken();		// Move to the field's value.
						
	                	if("x".equals(acttag)) {
	                		x_curr_ = astack.getDoubleValue();
	                		// Tracks the largest x and y in the file for the fallback duration
	                		// computed at the end.
	                		if (x_curr_ > pluserx) {
	                			pluserx = x_curr_;
	                		}
	                	} else if("y".equals(acttag)) {
	                		y_curr_ = astack.getDoubleValue();
	                		if (y_curr_ > plusery) {
	                			plusery = y_curr_;
	                		}
	                	} else if("type".equals(acttag)) {
	                		type = RecordType.fromCode(astack.getText());
	                	} else if ("time".equals(acttag)) {
	                		time_ = astack.getIntValue();
	                	} else if ("brush".equals(acttag)) {
	                		brushType = BrushType.fromName(astack.getText());
	                	} else if ("color".equals(acttag)) {
	                		// Example: "0000ff" parses to 255, and OR with 0xFF<<24 gives
	                		// 0xFF0000FF, restoring the full alpha that saveRecords dropped.
	                		col_ = Integer.parseInt(astack.getText(), 16);
	                		col_ = 0xFF<<24 | col_;
	                	} else if ("depth".equals(acttag)) {
	                		depth_ = BrushDepth.fromKey(astack.getText());
	                	} else if ("sptype".equals(acttag)) {
	                		spen_ = SPenPressureMode.fromKey(astack.getText());
	                	} else if ("sp".equals(acttag)) {
	                		pressure_ = (float) (double) astack.getDoubleValue();
	                	} else if ("ef".equals(acttag)) {
	                		ef_ = (float) (double) astack.getDoubleValue();
	                	} else if ("pn".equals(acttag)) {
	                		time__ = astack.getDoubleValue();
	                	}
	                	
					} else if (tok == JsonToken.END_OBJECT) {
						// Until an action carries a type, END_OBJECT emits nothing; type is never
						// reset afterwards, so it carries over to later actions.
						if (type == null) continue;
						switch (type) {
						case ADD_POINT:
							// Offset from the previous point of the stroke.
						    pluserx_ = x_prev_ != null ? x_curr_ - x_prev_ : 0.0;
						    plusery_ = y_prev_ != null ? y_curr_ - y_prev_ : 0.0;
							
							// Example: a previous point (10, 20) and a current point (13, 25) give
							// offsets 3 and 5; the first point after an ADD gets 0 and 0.
							rawnew = new AddPointRecord(x_curr_, y_curr_, pluserx_, plusery_, time__, pressure_);
							
							y_prev_ = y_curr_;
							x_prev_ = x_curr_;
							break;
						case ADD:
							rawnew = new AddRecord(ef_);
							
							// Clearing the previous point makes the next stroke's first point
							// start with a zero offset.
							y_prev_ = null;
							x_prev_ = null;
							break;
						case COMPLETE:
							rawnew = new CompleteRecord();
							break;
						case SET_BRUSH:
							// An absent or unknown brush name is stored as the NONE type's name;
							// the last brush read carries over to later brush records.
							rawnew = new BrushRecord(brushType.getName(), depth_, spen_);
							break;
						case SET_COLOR:
							rawnew = new ColorRecord(col_);
							break;
						// Types without a case produce no record and skip the grouping below.
						default:
							continue;
						}
						
						// Records with the same time go into one list in read order; a new time
						// adds a list at the end of the insertion-ordered map.
						if (rc.containsKey(time_)) {
							rc.get(time_).add(rawnew);
						} else {
							recordsList_ = new ArrayList<Record>(1);
							rc.put(time_, recordsList_);
							recordsList_.add(rawnew);
						}
						
						// Only these per-action values are reset; position, brush, colour, time
						// and type carry over to the following actions.
						ef_ = null;
						time__ = null;
						pressure_ = null;
						depth_ = BrushDepth.DEFAULT;
						spen_ = SPenPressureMode.DEFAULT;
					}
				}
			} else if ("ratio".equals(tag)) {
				jp.nextToken();
				duration = jp.getDoubleValue();
			} else if ("multiplier".equals(tag)) {
				jp.nextToken();
				factor = jp.getDoubleValue();
			}
		}
		jp.close();
		
    	RecordHistory retval = new RecordHistory(rc);
    	// Without a stored ratio, the duration is the largest y over the largest x; for example,
    	// maxima of 800 for x and 1200 for y give 1.5.
    	retval.duration = duration != null ? duration : plusery / pluserx;
    	if (factor != null) {
    		retval.factor = factor;
    	}
    	
		return retval;
	}
}
