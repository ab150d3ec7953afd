/*
 * Caches child views per row view in a SparseArray kept as that view's tag, so each id goes
 * through findViewById once. The tag must be unused or already hold such an array.
 */
package com.zalnemex.stu.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder
{
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View convertView, int id)
    {
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
        if (null == holder)
        {
            holder = new SparseArray<View>();
            convertView.setTag(holder);
        }
        View childView = holder.get(id);
        if (null == childView)
        {
            childView = convertView.findViewById(id);
            holder.put(id, childView);
        }
        return (T) childView;
    }
}
