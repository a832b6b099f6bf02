/*
 * Contact list adapter that shows a letter header only on the first contact of each letter group.
 * getView makes this decision before the holder binds the bean.
 */
package com.pelrara.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.pelrara.adapter2.ContactsItemHolder;
import com.pelrara.base.BaseItemHolder;
import com.pelrara.bean.ContactsInfoBean;

import java.util.ArrayList;
import java.util.Locale;

public class ContactsAdapter extends BaseListAdapter<ContactsInfoBean> {

    public ContactsAdapter(ArrayList<ContactsInfoBean> list){
        super(list);
    }

    @Override
    protected BaseItemHolder<ContactsInfoBean> createHolder(int position) {
        return new ContactsItemHolder();
    }

    public int getSectionForPosition(int position){
        // Returns the character code of the first sort character, as stored; each sort letter must
        // be non-empty.
        return items.get(position).getSortLetter().charAt(0);
    }

    /**
     * Linear scan that returns the first index whose uppercased first character equals the given
     * code, or -1 when none matches.
     */
    public int getPositionForLetter(int seactionIndex){
        for (int i = 0; i< getCount(); i++){
            String sortStr = items.get(i).getSortLetter();
            char firstChar = sortStr.toUpperCase(Locale.US).charAt(0);
            if (firstChar == seactionIndex){
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        BaseItemHolder<ContactsInfoBean> holder = null;
        if (view == null){
            holder = createHolder(position);
            view = holder.itemView;
        }else{
            holder = (BaseItemHolder<ContactsInfoBean>) view.getTag();
        }

        ContactsInfoBean bean = items.get(position);
        //当前位置等于该分类首字母的索引
        int section = getSectionForPosition(position);
        // With sort letters A, A, B, rows 0 and 2 show their letter and row 1 hides it.
        if (position == getPositionForLetter(section)){
            bean.setHideLetter(false);
        }else{
            bean.setHideLetter(true);
        }

        holder.setData(bean);
        holder.bindList(items, position);
        return view;
    }
}
