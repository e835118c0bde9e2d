/*
 * Builds the crystals screen's grid once the fragment holds an enabled action config. Purchase
 * rows, one per crystal type, come first unless the build type is NOKIA or NONE. They are followed
 * by the config's crystals whose type is one of five accepted action keys. The combined list goes
 * to a CrystalItemAdapter, and the grid is added to the fragment's root view; without a usable
 * config only a short toast is shown.
 */
package com.dalbefen.crystals;

import android.content.res.Configuration;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ralvano.R;
import com.dalbefen.crystals.ConfigCrystalActions.ActionType;
import com.dalbefen.crystals.CrystalManipulator.CrystalType;
import com.dalbefen.misc.Meta;
import com.dalbefen.misc.Meta.BuildType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class CrystalActionsLoader implements Runnable {
    final CrystalsFragment fragment;

    CrystalActionsLoader(CrystalsFragment crystalsFragment) {
        this.fragment = crystalsFragment;
    }

    @Override
    public void run() {
        if (this.fragment.actionConfig != null && this.fragment.actionConfig.enabled) {
            ArrayList<CrystalItem> actions = new ArrayList();
            // Whitelist of action keys; config crystals of any other type, EVERYDAY_FIXED among
            // them, are left out.
            List availableActions = new ArrayList(Arrays.asList(new String[]{ActionType.EDITOR_CHOICE.getKey(), ActionType.YOUR_LIKED.getKey(), ActionType.MODERATE.getKey(), ActionType.SHARE.getKey(), ActionType.EVERYDAY_PROGRESSIVE.getKey()}));
            ArrayList<CrystalItem> availableActionsConfig = new ArrayList(this.fragment.actionConfig.crystals);
            if (!(Meta.buildType == BuildType.NOKIA || Meta.buildType == BuildType.NONE)) {
                for (CrystalType crystal : CrystalType.values()) {
                    // Purchase items go in before any config action, so the adapter can read each
                    // row's price from defaultActions at the same position.
                    actions.add(new CrystalPurchaseItem(this, crystal.getPrice(), 0, crystal.getPrice() + "\n" + this.fragment.getString(R.string.crystals), crystal.getIconRes(), null, crystal));
                }
            }
            for (CrystalItem action : availableActionsConfig) {
                if (availableActions.contains(action.type)) {
                    actions.add(action);
                }
            }
            GridView grid = new GridView(this.fragment.context);
            // Two columns in landscape, one in every other orientation.
            grid.setNumColumns(this.fragment.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1);
            grid.setAdapter(new CrystalItemAdapter(this.fragment, this.fragment.getActivity(), actions));
            ((LinearLayout) this.fragment.rootView.findViewById(R.id.animateLayout)).addView(grid, 0);
            return;
        }
        Toast.makeText(this.fragment.getActivity(), R.string.crystals_internet_required, Toast.LENGTH_SHORT).show();
    }
}
