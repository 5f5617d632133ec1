/*
 * Lists patient contacts, inflating a new contact_item view for every row with the name and a dot
 * shown when the warning count is above zero. A non-empty photo path triggers BitmapUtil.getBitmap
 * with Config.down_path plus the path, this adapter's handler, and what code 1. The handler later
 * receives the bitmap and target view, and it either sets a rounded copy or, when the bitmap is
 * null, the default personal photo.
 */
package com.selmeria.sl.dweller.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.UserPatientInfo;
import com.selmeria.sl.dweller.utils.BitmapUtil;
import com.selmeria.sl.dweller.view.MyRoundImageView;

import java.util.List;

@SuppressLint("NewApi")
public class ContactAdapter extends BaseAdapter {
    private Context context;
    private List<UserPatientInfo> patientInfosList;
    /**
     * Holds the bitmap from the most recent handler message; each message overwrites it.
     */
    private Bitmap down_bitmap;

    public ContactAdapter(Context context, List<UserPatientInfo> patientInfosList) {
        super();
        this.context = context;
        this.patientInfosList = patientInfosList;
    }

    @Override
    public int getCount() {
        return patientInfosList.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position, not the UserPatientInfo.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

	@Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        final UserPatientInfo info = patientInfosList.get(arg0);
        View view = View.inflate(context, R.layout.contact_item, null);
        MyRoundImageView iv_photo = (MyRoundImageView) view
                .findViewById(R.id.iv_photo);
        ImageView iv_dian = (ImageView) view.findViewById(R.id.iv_dian);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_name.setText(info.getName());
        Integer warningCount = info.getEarlyWarningCount();// 预警数量
        // Auto-unboxing requires getEarlyWarningCount to be non-null; a null count throws
        // NullPointerException here.
        if (warningCount>0) {
            iv_dian.setVisibility(View.VISIBLE);
        }else {
            iv_dian.setVisibility(View.GONE);
        }
        String photo = info.getPhoto();//头像
        // With no photo path, no load is started and the image view keeps whatever the layout
        // sets.
        if (photo != null && !photo.equals("")) {
            BitmapUtil.getBitmap(iv_photo, Config.down_path + photo,
                    handler, 1, context);
        }
        return view;
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the adapter.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // Matches the what code 1 passed to getBitmap; msg.obj must be an Object[] holding the
            // Bitmap first and the target ImageView second.
            case 1:
                Object[] object = (Object[]) msg.obj;
                down_bitmap = (Bitmap) object[0];
                ImageView iv_icon = (ImageView) object[1];
                Bitmap bitmap;
                if (down_bitmap != null) {
                    bitmap = BitmapUtil.toRoundBitmap(down_bitmap);
                    iv_icon.setImageBitmap(bitmap);
                    iv_icon.setBackground(null);
                } else {
                    iv_icon.setImageResource(R.drawable.personal_photo);
                }
                break;
            }
        };
    };
}
