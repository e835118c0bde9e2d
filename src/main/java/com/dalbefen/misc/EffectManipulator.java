package com.dalbefen.misc;

import android.content.SharedPreferences;

import com.dalbefen.DrawableResources;
import com.dalbefen.StringResources;
import com.dalbefen.brushes.Brush;
import com.dalbefen.brushes.BrushFactory;
import com.dalbefen.brushes.BrushType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * Knows the brush sets, the brushes each set holds and which sets the user owns. A set is owned
 * only while its preference (the set's effect name, written by enableBrushEffect and by the
 * billing screens) is true; refresh() reads the preferences again.
 */
public class EffectManipulator {

    /**
     * The brush sets. The effect name is the preference key of the set and also its store item
     * (sku). NONE_BRUSH only labels tracks drawn without a brush and is never sold or owned.
     */
    public enum EffectSet {
        DEFAULT("Base set", "brush_effects", DrawableResources.base_set_no_pay,
                StringResources.sd_base, StringResources.description_not_bought_default_set),
        FIRE("Fire set", "brush_effects_fire", DrawableResources.fire_set_not_pay,
                StringResources.sd_fire, StringResources.description_not_bought_fire_set),
        ICE("Ice set", "brush_effects_ice", DrawableResources.ice_set_no_pay,
                StringResources.sd_ice, StringResources.description_not_bought_ice_set),
        NEON("Neon set", "brush_effects_neon", DrawableResources.neon_set_no_pay,
                StringResources.sd_neon, StringResources.description_not_bought_neon_set),
        FULL("Full set", "brush_effects_full", DrawableResources.full_set_no_pay,
                StringResources.sd_full, StringResources.description_not_bought_full_set),
        NONE_BRUSH("None brush", "none_brush", DrawableResources.none_brush,
                StringResources.sd_brush, StringResources.sd_about_none);

        private final String name;
        private final String effectName;
        private final int iconResId;
        private final int titleResId;
        private final int description;

        EffectSet(String name, String effectName, int iconResId, int titleResId, int description) {
            this.name = name;
            this.effectName = effectName;
            this.iconResId = iconResId;
            this.titleResId = titleResId;
            this.description = description;
        }

        public String getName() {
            return name;
        }

        /** The preference key that marks the set as owned. */
        public String getEffectName() {
            return effectName;
        }

        public String getSku() {
            return effectName;
        }

        public String getItemName() {
            return effectName;
        }

        public String getGoogleItemName() {
            return effectName;
        }

        public String getSamsungItemName() {
            return effectName;
        }

        public int getIconResId() {
            return iconResId;
        }

        public int getTitleResId() {
            return titleResId;
        }

        public int getDescription() {
            return description;
        }

        /** Sets sort in declaration order. */
        public int getSortOrder() {
            return ordinal();
        }
    }

    /** The sets that are sold, in drawer order. */
    private static final EffectSet[] SOLD_SETS = new EffectSet[]{
            EffectSet.DEFAULT, EffectSet.FIRE, EffectSet.ICE, EffectSet.NEON, EffectSet.FULL};

    private SharedPreferences preferences;

    /** Owned sets, read from the preferences. */
    public ArrayList<EffectSet> effectSets = new ArrayList<>();
    /** Sold sets that are not owned yet. */
    public ArrayList<EffectSet> availableSets = new ArrayList<>();
    /**
     * Priorities of the brushes whose colour is fixed by the brush: rainbow (4) and the fire (5-8)
     * and ice (9-12) sets. The colour button is disabled while one of them is selected.
     */
    public ArrayList<Integer> activeKeys = new ArrayList<>(Arrays.asList(4, 5, 6, 7, 8, 9, 10, 11, 12));
    /** The brushes of each set, ordered by priority. Brushes without a set are left out. */
    public Map<EffectSet, TreeSet<Brush>> brushesBySet = new HashMap<>();
    /** Effect name -> [set title string, set image], for the unlock greeting. */
    public Map<String, ArrayList<Integer>> unlockResources = new HashMap<>();
    /** Set -> advertising text. */
    public Map<EffectSet, Integer> titleIds = new HashMap<>();
    /** Set -> set image. */
    public Map<EffectSet, Integer> imageIds = new HashMap<>();
    /** Google item name -> [advertising text, set image]. */
    public Map<String, ArrayList<Integer>> imageResources = new HashMap<>();

    public EffectManipulator(SharedPreferences preferences) {
        this.preferences = preferences;

        for (BrushType type : BrushType.values()) {
            Brush brush = BrushFactory.create(type);
            if (brush == null || brush.getEffectSet() == null)
                continue;
            TreeSet<Brush> brushes = brushesBySet.get(brush.getEffectSet());
            if (brushes == null) {
                brushes = new TreeSet<Brush>();
                brushesBySet.put(brush.getEffectSet(), brushes);
            }
            brushes.add(brush);
        }

        int[] advertisingIds = new int[]{StringResources.advertising_basic, StringResources.advertising_fire,
                StringResources.advertising_ice, StringResources.advertising_neon, StringResources.advertising_full};
        for (int i = 0; i < SOLD_SETS.length; i++) {
            EffectSet set = SOLD_SETS[i];
            titleIds.put(set, advertisingIds[i]);
            imageIds.put(set, set.getIconResId());
            unlockResources.put(set.getEffectName(),
                    new ArrayList<>(Arrays.asList(set.getTitleResId(), set.getIconResId())));
            imageResources.put(set.getGoogleItemName(),
                    new ArrayList<>(Arrays.asList(advertisingIds[i], set.getIconResId())));
        }

        refresh();
    }

    /**
     * Reads the owned sets from the preferences again.
     */
    public void refresh() {
        effectSets.clear();
        availableSets.clear();
        for (EffectSet set : SOLD_SETS) {
            if (preferences.getBoolean(set.getEffectName(), false)) {
                effectSets.add(set);
            } else {
                availableSets.add(set);
            }
        }
    }

    /** The brushes of the owned sets. */
    public Brush[] getFreeBrushes() {
        return collectBrushes(true);
    }

    /** The brushes of the sets that are not owned. */
    public Brush[] getNotFreeBrushes() {
        return collectBrushes(false);
    }

    private Brush[] collectBrushes(boolean owned) {
        ArrayList<Brush> result = new ArrayList<>();
        for (EffectSet set : SOLD_SETS) {
            if (brushesBySet.get(set) != null && effectSets.contains(set) == owned)
                result.addAll(brushesBySet.get(set));
        }
        return result.toArray(new Brush[result.size()]);
    }
}
