/*
 * Fills a system message row with its text, a formatted time and an unread badge. The badge is
 * shown with its count only when there are unread messages.
 */
package com.pelrara.adapter2;

import android.view.View;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.bean.SystemMessageInfoBean;
import com.pelrara.base.ExpandableItemHolder;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.DateUtils2;

import java.util.Date;

public class SystemMessageItem extends ExpandableItemHolder<SystemMessageInfoBean> {

    private TextView timeView;
    private TextView msgView;
    private TextView unreadView;

    @Override
    protected View createItemView() {
        itemView = View.inflate(AppUtils.getContext(), R.layout.system_msg_item, null);

        timeView = (TextView) itemView.findViewById(R.id.msg_time);
        msgView = (TextView) itemView.findViewById(R.id.msg);
        unreadView = (TextView) itemView.findViewById(R.id.unread);

        return itemView;
    }

    @Override
    protected void bindData(SystemMessageInfoBean data) {
        msgView.setText(data.getMsg());
        // getTime() is turned into a Date, so it is read as milliseconds since the epoch before
        // formatting.
        timeView.setText(DateUtils2.formatDate(new Date(data.getTime())));

        int unreadMsg = data.getUnReadMsg();
        // A count of zero or less hides the badge entirely. A count of 3 shows the badge with the
        // text "3".
        if(unreadMsg <= 0){
            unreadView.setVisibility(View.GONE);
        }else{
            unreadView.setVisibility(View.VISIBLE);
            unreadView.setText(String.valueOf(unreadMsg));
        }
    }

}
