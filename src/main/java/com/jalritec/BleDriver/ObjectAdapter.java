/*
 * Feeds a ListView with one row per Bluetooth tag and handles taps on those rows. getCount uses
 * the map list, while getView and the touch listeners read each row's BLEDeviceObject at the same
 * index in MainActivity's mBT4Base.array_ListOfBT. Both lists must therefore stay the same length
 * and in the same order. Touching a connected tag's icon opens a disconnect dialog. Touching its
 * name opens a rename dialog; a touch stores its position in nItem, which the dialog's OK handler
 * reads.
 */
package com.jalritec.BleDriver;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalritec.wifi_isee.MainActivity;
import com.jalritec.wifi_isee.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ObjectAdapter extends BaseAdapter {

	/**
	 * These must match the BLEDeviceObject constants, since they are compared with dev.tagStatus.
	 */
	private static final int TAG_STATUS_DISCONNECTED 	= 1;
    private static final int TAG_STATUS_CONNECTED 		= 2;
    private static final int TAG_STATUS_DISCONNECTING	= 3;
    private static final int TAG_STATUS_CONNECTING 		= 4;
    /**
     * Set by a name touch and read by the rename dialog's OK handler to find the device being
     * renamed.
     */
    public int nItem = 0;

	public int m_nSelBT = 0; 
	private ArrayList<HashMap<String, Object>> mAppList;
	LayoutInflater inflater = null;
	/**
	 * Overwritten by every getView call. The touch code reads whichever holder was bound last.
	 */
	ViewHolder holder = null;
	private String[] keyString;
	private int[] valueViewID;
	MainActivity superActivity = null;
	public int m_nBTImageID = R.drawable.img_bt00;
	/**
	 * BLEDeviceObject's timer handler writes the row position here before it asks for a redraw.
	 */
	public int nUpdateDevPos = -1;
	public int nSoundPos = -1;
	
	public boolean isEditName = false;
	
	//-------------------------------------------------------------------------------------------
	/**
	 * Constructor function.
	 * @param context
	 * @param appList
	 * @param resource
	 * @param from
	 * @param to
	 */
	//-------------------------------------------------------------------------------------------
	public ObjectAdapter(Context context, 
				ArrayList<HashMap<String, Object>> appList, 
				int resource, 
				String[] from, 
				int[] to)
	{
		//初始化数据对应关系
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The context must be MainActivity, or this cast throws ClassCastException.
		superActivity = (MainActivity) context;
		mAppList = appList;
		keyString = new String[from.length];
		valueViewID = new int[to.length];
		System.arraycopy(from, 0, keyString, 0, from.length);
		System.arraycopy(to, 0, valueViewID, 0, to.length);
	}
	//-------------------------------------------------------------------------------------------
	@Override
	public int getCount() {
		return mAppList.size();
	}
	//-------------------------------------------------------------------------------------------
	@Override
	public Object getItem(int position) {
		return mAppList.get(position);
	}
	//-------------------------------------------------------------------------------------------
	@Override
	public long getItemId(int position) {
		return position;
	}
	//-------------------------------------------------------------------------------------------
	public void removeItem(int nItem){
		// Only the map entry is removed; the device list must be changed to match, or later rows
		// read the wrong device.
		mAppList.remove(nItem);
		notifyDataSetChanged();
	}
	//-------------------------------------------------------------------------------------------
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A recycled view without a holder tag is inflated again rather than cast.
		if (convertView == null || convertView.getTag() == null) {
			vi = inflater.inflate(R.layout.activity_object_item, null);// 从activity_object_item文件中制定每列数据布局
			holder = new ViewHolder(vi);
			vi.setTag(holder);// 将holder绑定到view中
		} else {
			holder = (ViewHolder) convertView.getTag();// 关联取出holder
		}

		HashMap<String, Object> appInfo = mAppList.get(position);
		if (appInfo != null) {
			BLEDeviceObject dev = null;
			int bmp_id = R.drawable.img_bt00;
			
			// ViewHolder.1
				dev = superActivity.mBT4Base.array_ListOfBT.get(position);
				holder.object_layout_1.setVisibility(View.VISIBLE);
				// The row's icon, name and listeners are updated only when the device records this
				// row as its position; otherwise the views keep their previous content.
				if (position == dev.nDevPos)
				{
					// Status Image.
					dev.getDevInfoImage();
					bmp_id = dev.tagImageID; 
					holder.m_objectIcon_1.setImageDrawable(superActivity.getResources().getDrawable(bmp_id));
					holder.m_objectIcon_1.setOnTouchListener(new lvButtonTouchListener(position));
					
					// Name
					holder.tv_device_name_1.setText(dev.tagDisplayName);
					
					// Only a connected tag gets the rename listener and a sound icon based on
					// isSocketEnable. Otherwise the listener is removed, so touching the name does
					// nothing.
					if (dev.tagStatus == TAG_STATUS_CONNECTED)
					{
						// Sound Image.
						if (dev.pMeetProtocol.isSocketEnable == true)
							holder.m_objectIcon_2.setImageResource(R.drawable.img_bt03);
						else
							holder.m_objectIcon_2.setImageResource(R.drawable.img_bt02);
						
						// Name.
						holder.tv_device_name_1.setOnTouchListener(new lvButtonTouchListener(position));	// Rename
					}
					else
					{
						// Sound Image.
						holder.m_objectIcon_2.setImageResource(R.drawable.img_bt00);
						
						// Name.
						holder.tv_device_name_1.setOnTouchListener(null);
					}
					
				}
		}
		return vi;
	}
	//-------------------------------------------------------------------------------------------
	public int GetImageID(int nImageMode)
	{
		int nID = 0;
		switch(nImageMode)
		{
		case 1:
			nID = R.drawable.ms_wit02_icon;
			break;
		}

		return nID;
	}
	//-------------------------------------------------------------------------------------------
	public void ui_showRenameDialog(final String strAddress, final String strText, final int nMode)
	{
		final EditText edittext = new EditText(superActivity);
		edittext.setGravity(Gravity.CENTER);
		edittext.setText(strText);

		new AlertDialog.Builder(superActivity)  
		.setTitle(superActivity.getString(R.string.L_BTRename))  
		.setIcon(android.R.drawable.ic_dialog_info)  
		.setView(edittext)  
		.setPositiveButton(superActivity.getString(R.string.L_OK), new DialogInterface.OnClickListener() {  

			@Override  
			public void onClick(DialogInterface dialog, int which)   
			{  
				String inputText = edittext.getText().toString();
				// The device comes from nItem, set by the touch that opened this dialog, not from
				// the address passed in.
				BLEDeviceObject dev = superActivity.mBT4Base.array_ListOfBT.get(nItem); // Name
				if (dev != null)
				{
					dev.tagDisplayName = inputText;
					// For example, tagName "BT1" renamed to "Kitchen" saves "BT1;Kitchen" under
					// the tag's address.
					String str = dev.tagName+";"+dev.tagDisplayName;
					superActivity.mBT4Base.file_writeMapDeviceName(dev.tagAddress, str);
				}
				// Redraws the rows from tagDisplayName, so the new name shows in the row at nItem.
				notifyDataSetChanged();
				// The flag is cleared on both OK and Cancel, so it is true only while the dialog
				// is open.
				isEditName = false;
			}  

		})  
		.setNegativeButton(superActivity.getString(R.string.L_Cancel), new DialogInterface.OnClickListener() {  

			@Override  
			public void onClick(DialogInterface dialog, int which)   
			{  
				isEditName = false;
			} 
		})  
		.show();  
	}
	//-------------------------------------------------------------------------------------------
	public void ui_showDisconnectDialog(final int pos)
	{
		String strMSG_title		=	superActivity.getString(R.string.Q_BTDisconnect);
		String strBtn_OK		=   superActivity.getString(R.string.L_OK);
		String strBtn_cancel	=   superActivity.getString(R.string.L_Cancel);

		new AlertDialog.Builder(superActivity)  
		.setTitle(strMSG_title)  
		.setIcon(android.R.drawable.ic_dialog_info)  

		.setPositiveButton(strBtn_OK, new DialogInterface.OnClickListener() {  

			@Override  
			public void onClick(DialogInterface dialog, int which)   
			{  
				BLEDeviceObject dev = superActivity.mBT4Base.array_ListOfBT.get(pos); // Name
				if (dev != null)
				{
					// Status and type are reset first, so the next redraw shows the disconnected
					// icon even before any callback arrives. The GATT client is then closed after
					// disconnect.
					dev.tagStatus = BLEDeviceObject.TAG_STATUS_DISCONNECTED;
					dev.tagType = null;
					dev.tagGatt.disconnect();
					dev.tagGatt.close();
				}
				superActivity.ui_showWaitProcessDialog(true, null, superActivity.getString(R.string.L_BTDisconnecting), 5, true);
				dialog.dismiss();
			}  
		})  
		.setNegativeButton(strBtn_cancel, new DialogInterface.OnClickListener() {  

			@Override  
			public void onClick(DialogInterface dialog, int which)   
			{  
				dialog.dismiss();
			} 
		})  
		.show();  	
	}
	// ************************************************************************************************************************************************
	// Button Touch Listener.
	// ************************************************************************************************************************************************
	class lvButtonTouchListener implements View.OnTouchListener{
		public BLEDeviceObject dev = null;
		private int position;

		lvButtonTouchListener(int pos) {
			position = pos;
		}

		@Override
		public boolean onTouch(View arg0, MotionEvent event)
		{
			// Every row is inflated from the same layout, so its views carry the same ids. The
			// comparison therefore works whichever row's holder was bound last.
			int vid = arg0.getId();
			if (vid == holder.tv_device_name_1.getId()) // 
			{
				// Only the press opens the dialog, so a single tap opens it once.
				if (event.getAction() == MotionEvent.ACTION_DOWN) 
				{
					isEditName = true;
					nItem = position;
					dev = superActivity.mBT4Base.array_ListOfBT.get(position); // Name
					if (dev != null)
					{
						String strAddress = dev.tagAddress;
						String strInputText = dev.tagDisplayName;
						ui_showRenameDialog(strAddress, strInputText, 1);
					}
				}  
			}
			else if (vid == holder.m_objectIcon_1.getId())
			{
				BLEDeviceObject dev = superActivity.mBT4Base.array_ListOfBT.get(position);
				// Touches on a device that is not connected are consumed.
				if (dev.tagStatus != TAG_STATUS_CONNECTED)
					return true;
				if (event.getAction() == MotionEvent.ACTION_DOWN) 
				{
					ui_showDisconnectDialog(position);
					return true;
				}
			}
			return false;
		}
	}
	// ************************************************************************************************************************************************
	// Button Listener.
	// ************************************************************************************************************************************************
	class lvButtonListener implements View.OnClickListener {
		public BLEDeviceObject dev = null;
		private int position = -1;

		lvButtonListener(int pos) {
			position = pos;
		}

		@Override
		public void onClick(View arg0) {
			arg0.getId();
			holder.ivEraseFlash.getId();
		}
	}
	// ************************************************************************************************************************************************
	// ViewHolder.1
	// ************************************************************************************************************************************************
	class ViewHolder {
		// Icon
		ImageView ivDiskInfo;
		ImageView ivEraseFlash;
		
		RelativeLayout object_layout_1;
		ImageView m_objectIcon_1;
		ImageView m_objectIcon_2;
		TextView tv_device_name_1;
		TextView tvDiskInfo;
		
		
		/**
		 * Looks up the row's layout, both icons and the name field once, so redraws of a recycled
		 * row skip findViewById.
		 */
		public ViewHolder(View view) {
			// Object Item.
			// object_layout_1
			object_layout_1 = view.findViewById(R.id.object_layout_1);
			m_objectIcon_1 = view.findViewById(R.id.iv_list_item_1);
			m_objectIcon_2 = view.findViewById(R.id.iv_list_item_2);
			tv_device_name_1 = view.findViewById(R.id.tv_decvie_name_1);
		}
	}
}
