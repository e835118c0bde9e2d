/*
 * Checks RecordJson against JSON text and a round trip through a file: load feeds a string to
 * RecordJson.loadRecords as UTF-8, and frame takes the records stored under one time key of the
 * loaded RecordHistory. The tests cover reading a full example, writing and reading back every
 * kind of record, and how the reader copes with unknown or missing fields.
 */
package com.dalbefen.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalbefen.RecordManipulator.AddPointRecord;
import com.dalbefen.RecordManipulator.AddRecord;
import com.dalbefen.RecordManipulator.BrushRecord;
import com.dalbefen.RecordManipulator.ColorRecord;
import com.dalbefen.RecordManipulator.Record;
import com.dalbefen.RecordManipulator.Record.RecordType;
import com.dalbefen.silkelements.Renderer.SPenPressureMode;
import com.dalbefen.silkelements.SilkState.BrushDepth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/** The recorded-track format that RecordJson reads and writes. */
@RunWith(RobolectricTestRunner.class)
public class RecordJsonTest {
    static RecordHistory load(String json) throws Exception {
        // The text is encoded as UTF-8 bytes, so loadRecords reads it as a stream, just as it
        // reads a file.
        return RecordJson.loadRecords(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
    }

    static List<Record> frame(RecordHistory h, int time) {
        // Actions that share a time are kept in one list under that time, in the order the JSON
        // gives them.
        return h.records.get(time);
    }

    @Test
    public void readsTheDocumentedExample() throws Exception {
        RecordHistory h = load("{\"actions\":[{\"type\":\"SB\",\"time\":1,\"brush\":\"rainbow\"},{\"type\":\"SC\",\"time\":1,\"color\":\"ff8000\"},"
                + "{\"type\":\"A\",\"time\":1,\"ef\":120.0},{\"type\":\"P\",\"time\":1,\"x\":0.30,\"y\":0.50},"
                + "{\"type\":\"P\",\"time\":2,\"x\":0.32,\"y\":0.52,\"sp\":0.7},{\"type\":\"P\",\"time\":3,\"x\":0.35,\"y\":0.55},"
                + "{\"type\":\"C\",\"time\":4}],\"ratio\":1.7777}");
        // Keys follow the actions' times in order, with the three actions at time 1 sharing one
        // key.
        assertEquals(Arrays.asList(1, 2, 3, 4), new ArrayList<>(h.records.keySet()));
        BrushRecord sb = (BrushRecord) frame(h, 1).get(0);
        assertEquals("rainbow", sb.brushName);
        assertNull(sb.thickness);
        // A six-digit hex colour gets a full alpha byte: "ff8000" becomes 0xFFFF8000.
        assertEquals(0xFFFF8000, ((ColorRecord) frame(h, 1).get(1)).color);
        assertEquals(120f, ((AddRecord) frame(h, 1).get(2)).silkExistFactor, 0f);
        AddPointRecord second = (AddPointRecord) frame(h, 2).get(0);
        // A point after the first stores its step from the one before: 0.32 minus 0.30 gives a dx
        // of 0.02, and the same goes for y.
        assertEquals(0.02, second.dx, 1e-9);
        assertEquals(0.02, second.dy, 1e-9);
        assertEquals(0.7f, second.pressureSpen, 1e-6f);
        // A point without sp has a null pen pressure, not zero.
        assertNull(((AddPointRecord) frame(h, 3).get(0)).pressureSpen);
        assertEquals(RecordType.COMPLETE, frame(h, 4).get(0).recordType);
        // The stored ratio is read into duration, and factor is 1.0.
        assertEquals(1.7777, h.duration, 0);
        assertEquals(1.0, h.factor, 0);
    }

    @Test
    public void whatItWritesItReadsBack() throws Exception {
        LinkedHashMap<Integer, ArrayList<Record>> records = new LinkedHashMap<>();
        records.put(7, new ArrayList<>(Arrays.asList(
                new BrushRecord("ice_head", BrushDepth.THICK, SPenPressureMode.CHANGE_HUE),
                new ColorRecord(0xFF0000FF),
                new AddRecord(null),
                new AddPointRecord(0.25, 0.5, 0, 0, 12.5, 0.4f))));
        // This point sets its step, 0.05 and -0.05, directly, while its perlin time and pressure
        // are null.
        records.put(8, new ArrayList<>(Arrays.<Record>asList(new AddPointRecord(0.3, 0.45, 0.05, -0.05, null, null))));
        records.put(9, new ArrayList<>(Arrays.<Record>asList(Record.create(RecordType.COMPLETE))));
        RecordHistory kept = new RecordHistory(records);
        kept.duration = 1.5;
        File file = File.createTempFile("track", ".json");

        // saveRecords returns the file it wrote, and that file is read back here.
        RecordHistory back = RecordJson.loadRecords(new FileInputStream(RecordJson.saveRecords(kept, file)));

        // The time keys come back in the order in which they were written.
        assertEquals(new ArrayList<>(records.keySet()), new ArrayList<>(back.records.keySet()));
        BrushRecord sb = (BrushRecord) frame(back, 7).get(0);
        assertEquals("ice_head", sb.brushName);
        assertEquals(BrushDepth.THICK, sb.thickness);
        assertEquals(SPenPressureMode.CHANGE_HUE, sb.spenMode);
        // a colour with leading zero digits keeps them
        assertEquals(0xFF0000FF, ((ColorRecord) frame(back, 7).get(1)).color);
        AddPointRecord p = (AddPointRecord) frame(back, 7).get(3);
        assertEquals(0.25, p.x, 1e-9);
        // The perlin time written for the first point is read back too.
        assertEquals(12.5, p.perlinTime, 1e-9);
        AddPointRecord q = (AddPointRecord) frame(back, 8).get(0);
        assertEquals(0.05, q.dx, 1e-9);
        assertEquals(-0.05, q.dy, 1e-9);
        assertEquals(1.5, back.duration, 0);
    }

    @Test
    public void skipsWhatItDoesNotKnowAndFillsInWhatIsMissing() throws Exception {
        // an action of an unknown type, a brush change without a brush, actions kept as a string
        // and no ratio stored
        RecordHistory h = load("{\"actions\":\"[{\\\"type\\\":\\\"X\\\",\\\"time\\\":0},{\\\"type\\\":\\\"SB\\\",\\\"time\\\":1},"
                + "{\\\"type\\\":\\\"SC\\\",\\\"time\\\":1,\\\"color\\\":\\\"00ff00\\\"},{\\\"type\\\":\\\"A\\\",\\\"time\\\":1},"
                + "{\\\"type\\\":\\\"P\\\",\\\"time\\\":1,\\\"x\\\":0.5,\\\"y\\\":0.9},{\\\"type\\\":\\\"C\\\",\\\"time\\\":2}]\"}");
        // The action of unknown type X, the only one at time 0, is dropped, so the first key is 1.
        assertEquals(Arrays.asList(1, 2), new ArrayList<>(h.records.keySet()));
        // A brush change without a brush name is read as the brush "default".
        assertEquals("default", ((BrushRecord) frame(h, 1).get(0)).brushName);
        assertEquals(0xFF00FF00, ((ColorRecord) frame(h, 1).get(1)).color);
        // With no ratio stored, the expected duration is 0.9 / 0.5 = 1.8, the y of the only point
        // over its x.
        assertEquals(0.9 / 0.5, h.duration, 1e-9);
    }
}
