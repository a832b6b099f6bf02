/*
 * Shows one blacklist entry as a list row. createItemView inflates the layout once and keeps
 * references to its child views, bindData fills them from a BlacklistInfoBean, and onBindCallback
 * wires the delete flag to the selection callback. A bean whose head picture is the literal
 * "delete" is drawn as a fixed placeholder row with no name and no flag. Any other bean gets its
 * avatar from the disk cache when a cached file exists, otherwise from the network.
 */
package com.pelrara.adapter2;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.bean.BlacklistInfoBean;
import com.pelrara.base.ExpandableItemHolder;
import com.pelrara.base.ItemSelectionCallback;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ImageCacheUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BlacklistItem extends ExpandableItemHolder<BlacklistInfoBean> {

    private ImageView headView;
    private TextView nameView;
    /**
     * Supplied by the list owner and reapplied to the container on every bind, not once at
     * inflation.
     */
    private AbsListView.LayoutParams layoutParams;
    private ImageView deleteFlagView;
    private RelativeLayout container;

    public BlacklistItem(AbsListView.LayoutParams params){
        layoutParams = params;
    }

    @Override
    protected View createItemView() {
        View view = View.inflate(AppUtils.getContext(), R.layout.blacklist_item, null);

        headView = (ImageView) view.findViewById(R.id.head_view);
        nameView = (TextView) view.findViewById(R.id.name);
        deleteFlagView = (ImageView) view.findViewById(R.id.flag_view);
        container = (RelativeLayout)view.findViewById(R.id.container);

        return view;
    }

    @Override
    protected void bindData(BlacklistInfoBean data) {
        View view = container;
        view.setLayoutParams(layoutParams);
        // Sentinel row: the name is cleared and the flag hidden here because the views are reused,
        // so without these calls the placeholder would show an earlier entry's name or flag.
        if("delete".equals(data.getHeadPicture())){
            headView.setImageResource(R.drawable.min_pop_icon_friends2);
            nameView.setText("");
            deleteFlagView.setVisibility(View.GONE);
        }else{
            String diskCacheFile = ImageCacheUtils.getDiskCachePath("http://203.0.113.10:8282/app/resource/" + data.headPicture);
            if (null == diskCacheFile) {
                ImageLoader.getInstance().displayImage("http://203.0.113.10:8282/app/resource/" + data.headPicture, headView);
            } else {
                StringBuilder sb = new StringBuilder("file://");
                sb.append(diskCacheFile);
                ImageLoader.getInstance().displayImage(sb.toString(), headView);
            }

            nameView.setText(data.getName());

            // Both branches set visibility, so a reused view never keeps the flag state of a
            // previous bean.
            if(data.isDeleteFlag()){
                deleteFlagView.setVisibility(View.VISIBLE);
            }else{
                deleteFlagView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onBindCallback(ItemSelectionCallback callback, int itemIndex) {
        // A fresh listener is built on each bind with the current itemIndex, so a click always
        // reports this row's present position.
        deleteFlagView.setOnClickListener(new BlacklistItemDeleteListener(this, callback, itemIndex));
    }

}
