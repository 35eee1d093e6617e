/*
 * Shows the parking spaces as a tappable map and lets the user mark each one open or closed.
 * onCreate binds the views and requests the space list; on success addView places one inflated
 * marker per space inside carsiteFrame, positioned from its coordinates, and seeds idSelList with
 * the spaces whose status is 1. Tapping a marker toggles it in or out of idSelList and updates the
 * open count. The commit button sends idSelList with status 1 and every other listed space with
 * status 2, as two separate requests.
 */
package com.telnovo.openparktob.manager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovo.openparktob.BaseActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.base.util.ToastUtil;
import com.telnovo.openparktob.data.entity.Space;
import com.telnovo.openparktob.data.entity.SpaceList;
import com.telnovo.openparktob.data.source.DataSource;

import java.util.ArrayList;

public class CarSiteMapActivity extends BaseActivity implements OnClickListener {


    /**
     * These view fields are assigned by the generated binder during ButterKnife.bind and nulled on
     * unbind, so they cannot be private.
     */
    ImageView header_title_back;
    TextView header_title_tv;
    FrameLayout carsiteFrame;
    TextView carsite_num;


    TextView carsite_commit;
    /**
     * Shared loop index for setLayout and addView; the click listeners read their captured img,
     * not this field.
     */
    int i;
    private ArrayList<Space> list = new ArrayList<Space>();
    /**
     * Ids of the spaces currently marked open; its size is the shown count and its contents are
     * what commit sends with status 1.
     */
    private ArrayList idSelList = new ArrayList();
    /**
     * Rebuilt on each commit as the fetched spaces that are not in idSelList.
     */
    private ArrayList idNotList = new ArrayList();
    private String num;
    private Integer type=1;
    private String spaces="";
    private String spaces_not="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ca_site_map);
        // Must follow setContentView so the binder finds the views in the inflated layout, and
        // precede the listener calls below that use the fields.
        ButterKnife.bind(this);
        header_title_back.setOnClickListener(this);
        header_title_tv.setText("车位设置");
        carsite_commit.setOnClickListener(this);
        num=getIntent().getStringExtra("num");
        // The count from the intent is shown only until the first tap replaces it with the size of
        // idSelList.
        carsite_num.setText("当前开放车位："+num);
        getSiteList();
    }


    /**
     * Does nothing when netTip() returns true; otherwise shows the dialog and, on success,
     * replaces list with the returned spaces and builds the map, while a failure goes to
     * showFailMsg.
     */
    public void getSiteList() {
        if (netTip()) {
        } else {
            showDialog(this);

            dataSource.getSpaceList(null, null, null, "10000", "1", new DataSource.GetDataCallback<SpaceList>() {
                @Override
                public void onSuccess(SpaceList data) {
                    closeDialog();
                    L.i("suc  " + data);
                    list = data.getData();
                    addView();
                }

                @Override
                public void onFailed(String message) {
                    showFailMsg(message);
                }
            });
        }
    }


    /**
     * 改变layout的样式
     */
    public void setLayout() {

        // Adds a bare 96 by 88 ImageView per space at its raw coordinates multiplied by a
        // whole-number factor.
        for (i = 0; i < list.size(); i++) {
            int status = list.get(i).getStatus();
            int axis_x = list.get(i).getAxis_x();
            int axis_y = list.get(i).getAxis_y();
            float scale = list.get(i).getSpace_plan_scale().floatValue();
            float num_s = scale % 1;
            int num_ok = 1;
            L.i("scale%1==" + num_s);
            // A fractional scale is rounded up: 2.5 gives num_ok 3, so x 40 becomes a left margin
            // of 120, while a whole scale such as 2.0 leaves num_ok at 1.
            if (num_s > 0) {
                num_ok = (int) (scale / 1 + 1);
            }
            L.i("i=  " + i + "    x=  " + axis_x + "   y= " + axis_y + "    scale= " + scale);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(96, 88);
            final ImageView img = new ImageView(this);
            img.setMaxWidth(96);
            img.setMaxHeight(88);
            img.setTag(list.get(i).getId());
            setimgBg(img, status);
            params.leftMargin = axis_x * num_ok;
            params.topMargin = axis_y * num_ok;
            img.setLayoutParams(params);

            carsiteFrame.addView(img);
            if (status == 1) {
                // Spaces already open start in idSelList, matching the selected state set by
                // setimgBg.
                idSelList.add(img.getTag());
            }
            img.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    L.i("img click 123");
                    if (img.isSelected()) {
                        if (idSelList.contains(img.getTag())) {
                            idSelList.remove(img.getTag());
                        }
                        L.i("false");
                        img.setSelected(false);
                        img.setImageResource(R.mipmap.car_site_down);
                    } else {
                        idSelList.add(img.getTag());
                        L.i("true");
                        img.setSelected(true);
                        img.setImageResource(R.mipmap.car_site_rise);
                    }
                    carsite_num.setText("当前开放车位：" + idSelList.size());
                    L.i("size  " + idSelList.size() + "  idSelList  " + idSelList.toString());
                }
            });

        }
    }

    private void addView() {
        // Shifts every space so the smallest coordinates land at the frame's top-left. The x and y
        // minima may come from different spaces. An empty list shifts nothing.
        int x_min = 0;
        int y_min = 0;
        // Minima start from the first space only when it has both coordinates; otherwise both stay
        // 0 and every coordinate is used unshifted.
        if (list.isEmpty() || list.get(0).getAxis_x() == null || list.get(0).getAxis_x().equals("null")) {
        } else if (list.get(0).getAxis_y() == null || list.get(0).getAxis_y().equals("null")) {
        } else {
            x_min = list.get(0).getAxis_x();
            y_min = list.get(0).getAxis_y();

            for (i = 0; i < list.size(); i++) {
                if (list.get(i).getAxis_x() != null) {
                    if (x_min > list.get(i).getAxis_x()) {
                        x_min=list.get(i).getAxis_x();
                    }
                }
                if (list.get(i).getAxis_y() != null) {
                    if (y_min > list.get(i).getAxis_y()) {
                        y_min=list.get(i).getAxis_y();
                    }
                }
            }
        }

        for (i = 0; i < list.size(); i++) {

            int status = list.get(i).getStatus();

            int axis_x = 0;
            int axis_y = 0;
            // Only spaces with both coordinates get a marker.
            if (list.get(i).getAxis_x() != null && list.get(i).getAxis_y() != null) {
                axis_x = list.get(i).getAxis_x() - x_min;
                axis_y = list.get(i).getAxis_y() - y_min;

                // Default of 15 applies when the space has no plan scale.
                double scale = 15;
                if (list.get(i).getSpace_plan_scale() != null) {
                    scale = list.get(i).getSpace_plan_scale();
                }
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                View view = LayoutInflater.from(this).inflate(R.layout.item_carsitemap, null);
                // Each coordinate unit becomes 2 * scale pixels, plus 1: with scale 15 a shifted x
                // of 3 gives a left margin of 91, and the corner space gets 1.
                double num_ok = 2 * scale;

                params.leftMargin = (int) (axis_x * num_ok / 1 + 1);
                params.topMargin = (int) (axis_y * num_ok / 1 + 1);

                view.setLayoutParams(params);
                TextView map_tv = (TextView) view.findViewById(R.id.map_tv);

                // Only the last three characters of the space number are shown, so A1023 appears
                // as 023.
                String name = list.get(i).getSpace_no() + "";
                if (name.length() > 3) {
                    map_tv.setText(name.substring(name.length() - 3, name.length()));
                } else {
                    map_tv.setText(name);
                }
                final ImageView img = (ImageView) view.findViewById(R.id.map_img);
                img.setTag(list.get(i).getId());
                setimgBg(img, status);
                // Open spaces start in idSelList so the count and the commit include them before
                // any tap.
                if (status == 1) {
                    idSelList.add(img.getTag());
                }
                img.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        L.i("img click 123");
                        // Selection mirrors membership in idSelList: a selected marker is removed
                        // and lowered, an unselected one added and raised.
                        if (img.isSelected()) {
                            if (idSelList.contains(img.getTag())) {
                                idSelList.remove(img.getTag());
                            }
                            L.i("false");
                            img.setSelected(false);
                            img.setImageResource(R.mipmap.map_img_down);
                        } else {
                            idSelList.add(img.getTag());
                            L.i("true");
                            img.setSelected(true);
                            img.setImageResource(R.mipmap.map_img_rise);
                        }
                        carsite_num.setText("当前开放车位：" + idSelList.size());
                        L.i("size  " + idSelList.size() + "  idSelList  " + idSelList.toString());
                    }
                });

                carsiteFrame.addView(view);
            } else if (status == 1) {
                // A space without coordinates is not shown; an open one stays open on commit.
                idSelList.add(list.get(i).getId());
            }
        }
    }


    /**
     * Status 1 shows the raised image and marks the view selected; status 4 shows the lowered
     * image unselected; any other status leaves image and selection untouched.
     */
    public void setimgBg(ImageView img, int status) {
        switch (status) {
            case 1:
                img.setImageResource(R.mipmap.map_img_rise);
                img.setSelected(true);
                break;
            case 4:
                img.setImageResource(R.mipmap.map_img_down);
                img.setSelected(false);
                break;
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.header_title_back://返回
                finish();
                break;
            // Both requests start together and run independently; each closes the dialog on its
            // own success, and only the open request shows the success toast.
            case R.id.carsite_commit://修改
                showDialog(this);
                setSpaceStatus();
                setSpaceStatusDown();
                break;
            default:
                break;
        }
    }


    /**
     * 开放车位列表
     */
    public void setSpaceStatus() {
        // As in getSiteList, netTip() returning true skips the request.
        if (netTip()) {
        } else {
            spaces="";
            L.i("...."+idSelList.size());
            // Joins the ids with semicolons, so ids 5, 9 and 12 give 5;9;12, and an empty
            // idSelList sends an empty string.
            for (int i = 0; i < idSelList.size(); i++) {
                if (i == 0) {
                    spaces = idSelList.get(i) + "";
                } else {
                    spaces = spaces + ";" + idSelList.get(i);
                }
            }
            L.i("spaces   "+spaces);
            // Status 1 marks the listed spaces open.
            dataSource.setSpaceStatus(1,spaces, new DataSource.GetDataCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    closeDialog();
                    L.i("suc  " + data);
                    ToastUtil.show(R.string.app_space_set_map_suc_tip);
                }

                @Override
                public void onFailed(String message) {
                    showFailMsg(message);
                }
            });
        }
    }


    /**
     * 不开放车位列表
     */
    public void setSpaceStatusDown() {
        if (netTip()) {
        } else {
            idNotList.clear();
            // Every fetched space not in idSelList is sent as closed, including spaces without
            // coordinates that were never shown unless they were open at load.
            for (int i = 0; i < list.size(); i++) {

                // contains compares by equals, so each tag must equal the id returned by getId for
                // the same space.
                if (!idSelList.contains(list.get(i).getId())) {
                    idNotList.add(list.get(i).getId());
                }
            }

            String spacesNot = "";
            for (int i = 0; i < idNotList.size(); i++) {
                if (i == 0) {
                    spacesNot = idNotList.get(i) + "";
                } else {
                    spacesNot = spacesNot + ";" + idNotList.get(i);
                }
            }
            L.i("spaces_not   "+spacesNot);
            // Status 2 marks the listed spaces closed; when every space is open this sends an
            // empty string.
            dataSource.setSpaceStatus(2,spacesNot, new DataSource.GetDataCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    closeDialog();
                    L.i("suc  " + data);
                }

                @Override
                public void onFailed(String message) {
                    showFailMsg(message);
                }
            });
        }
    }




}
