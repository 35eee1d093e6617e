/*
 * Shows a dialog that lists the given sites in a RecyclerView through SiteSelectAdapter. The list
 * passed to the constructor is handed to the adapter in showDialogTip. recyle_site and
 * siteSelectAdapter stay null until that call.
 */
package com.telnovo.openparktob.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.openparktob.R;
import com.telnovo.openparktob.adapter.SiteSelectAdapter;
import com.telnovo.openparktob.data.entity.Site;

import java.util.ArrayList;

public class DialogSiteSelectTip {

    public Dialog dialog;
    private Context context;
    public RecyclerView recyle_site;
    public SiteSelectAdapter siteSelectAdapter;
    /**
     * Held by reference and passed to the adapter as given.
     */
    private ArrayList<Site> carSites;

    public DialogSiteSelectTip(Context c, ArrayList<Site> carSites) {
        this.context = c;
        this.carSites = carSites;
    }

    public void showDialogTip() {
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.item_layout_site_select);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        recyle_site = dialog.findViewById(R.id.recyle_site);
        // The default LinearLayoutManager lays the items out in a vertical list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyle_site.setLayoutManager(layoutManager);

        siteSelectAdapter = new SiteSelectAdapter(context, R.layout.item_site_select, carSites);
        recyle_site.setAdapter(siteSelectAdapter);
    }
}
