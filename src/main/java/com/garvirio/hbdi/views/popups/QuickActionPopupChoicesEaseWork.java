package com.garvirio.hbdi.views.popups;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.herrmann.HBDIapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * QuickAction pop up menu which shows a list of ease-of-work choices.
 */
public class QuickActionPopupChoicesEaseWork extends QuickActionPopupBase
		implements PopupWindow.OnDismissListener {
	
	/**
	 * getItem reads this list by index; ArrayList.get throws IndexOutOfBoundsException for an
	 * index outside 0..size-1.
	 */
	private List<ActionItem> items = new ArrayList<ActionItem>();

	/**
	 * Stays 0 until the first show(). The width measured then is reused on every later show, so
	 * later changes to the content width are not picked up.
	 */
	private int cachedWidth = 0;
	
	//A view to display the arrow indicator
    private ImageView arrowIndicator;
    /** x-offset used when showing the pop up menu */
    public static int popupX;
    /** Y-offset to use when showing the pop up menu */
    public static int popupY;
    
    /**
     * Shared by all instances. Each initView replaces it, so the item click handler reads the list
     * built by the most recently initialised popup.
     */
    public static List<String> choices;

    /** x-offset to use when drawing the arrow */
	public static int arrowOffset; 

	/** 1 left, 2 right, 3 center, 4 reflect, 5 automatic */
	private int animationType;
	/** Root layout that holds all content */
	private ViewGroup parentContainer;

	 private ScrollView scrollView;
     
	private OnActionItemClickListener itemClickListener;
	private OnDismissListener dismissListener;

	private View contentView;

	private int arrowStyle;

	private boolean suppressDismiss;

	private LayoutInflater inflater;
	private int popupType;
	public static ListView choicesList;
	/**
	 * Constructor.
	 * 
	 * @param context
	 *            Context
	 */
	public QuickActionPopupChoicesEaseWork(Context context, int type) {
		super(context);
		popupType = type;
		// The inflater must be set before initView, which inflates with it.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initView(R.layout.list_view_choices_ease_work);
		// 5 picks the left, center or right animation from where the arrow falls on screen.
		animationType = 5;
		arrowStyle = 0;

	}

	public ActionItem getItem(int index) {
		return items.get(index);
	}

	
	/**
	 * Initialize view.
	 */
	public void initView(int resView) {	
		// With a null root the layout root loses its XML layout params, so explicit WRAP_CONTENT
		// params are set before setContentView.
		contentView = inflater.inflate(resView, null);
		parentContainer = (ViewGroup) contentView.findViewById(R.id.parentContainer);
		
		arrowIndicator = (ImageView) contentView.findViewById(R.id.img_indicator_popup);
		scrollView = (ScrollView) contentView.findViewById(R.id.scroller);
		// The five labels run in order from very easy to very challenging. The list position is
		// what the click handler maps back to a label.
		choices = new ArrayList<String>();
		
		choices.add(context.getString(R.string.choice_very_easy));
		choices.add(context.getString(R.string.choice_easy));
		choices.add(context.getString(R.string.choice_moderate));
		choices.add(context.getString(R.string.choice_challenging));
		choices.add(context.getString(R.string.choice_very_challenging));
		
		choicesList = (ListView) contentView.findViewById(R.id.listView1);
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.item_list_view_choices_ease_work, choices);
	
		choicesList.setAdapter(adapter);
		
		contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(contentView);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		itemClickListener = listener;
	}

	/**
	 * Show quickaction popup. Popup is automatically positioned, on top or
	 * bottom of anchor view.
	 * 
	 * @param activity
	 *            activity used to read the screen configuration
	 * @param anchor
	 *            view the popup is positioned against
	 * @param txt_choices
	 *            text view receiving the selected choice
	 */
	public void show(Activity activity, View anchor, TextView txt_choices) {
		
		// Closes any popup already open before it is positioned again.
		dismissPopup();

		suppressDismiss = false;

		int xPos, yPos;

		int[] location = new int[2];

		anchor.getLocationOnScreen(location);		 

		Rect anchorRect = new Rect(location[0], location[1], location[0]	+ anchor.getWidth(), location[1] + anchor.getHeight());
		
		// The measure pass fills rootHeight and cachedWidth, and also the arrow width that
		// showArrow reads. Without it those widths stay 0.
		contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		int rootHeight =  contentView.getMeasuredHeight();

		if (cachedWidth == 0)
			cachedWidth  =  contentView.getMeasuredWidth();

		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();

		boolean onTop = false;

		// Popup would pass the right screen edge, so its right edge is lined up with the anchor's
		// and it is clamped at 0. Example: screen 1080, anchor left 900, width 100, popup 400
		// gives xPos 600, popup spanning 600–1000 and arrowOffset 350.
		if ((anchorRect.left + cachedWidth) > screenWidth) {
			xPos = anchorRect.left  - (cachedWidth  - anchor.getWidth());
			
			xPos = (xPos < 0) ? 0 : xPos;
			popupX = xPos;
			arrowOffset = anchorRect.centerX() - xPos;
		} else {
			// A wider anchor centres the popup under it. Otherwise the popup's left edge matches
			// the anchor's.
			if (anchor.getWidth() > cachedWidth) {
				xPos =  anchorRect.centerX() - (cachedWidth / 2);
				popupX = xPos;
			} else {
				popupX = xPos = anchorRect.left;
			}		
			arrowOffset = 	anchorRect.centerX() - xPos;
		}
		
		int dyTop = anchorRect.top;
		int dyBottom = screenHeight - anchorRect.bottom;

		// The popup goes on the side with more room. A tie places it below.
		onTop = (dyTop > dyBottom) ? true : false;

		if (onTop) {
			// Too tall for the space above: the popup is pinned at y 15 and the scroll area is cut
			// to the space above minus the anchor height.
			if (rootHeight > dyTop) {
				yPos = 15;
				popupY = 15;
				ViewGroup.LayoutParams l = scrollView.getLayoutParams();
				l.height = dyTop - anchor.getHeight();
			} else {
				yPos = anchorRect.top - rootHeight;
				popupY = anchorRect.top - rootHeight;
			}
		} else {
			yPos = anchorRect.bottom;
			popupY = anchorRect.bottom;

			// Too tall for the space below: the scroll area is capped at the remaining height.
			if (rootHeight > dyBottom) {
				ViewGroup.LayoutParams l = scrollView.getLayoutParams();
				l.height = dyBottom;
			}
		}

		
		showArrow(R.id.img_indicator_popup, arrowOffset);

		setAnimationStyle(screenWidth, anchorRect.centerX(), onTop);
		
		// Offsets match exact densityDpi values only. Large screens at other densities get -18. On
		// xlarge, other densities get no offset. Small or undefined screen sizes show with no
		// offset.
		int densidade = activity.getResources().getDisplayMetrics().densityDpi;
		
		// Vertical correction depends on screen size and density
		switch (activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {

        case Configuration.SCREENLAYOUT_SIZE_NORMAL:
            
        	popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
            break;
        case Configuration.SCREENLAYOUT_SIZE_LARGE:
              
			if (densidade == DisplayMetrics.DENSITY_MEDIUM){
				popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos + 10);
			}
			else if (densidade == DisplayMetrics.DENSITY_XHIGH){
				popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos - 30);
			}
			else if(densidade == DisplayMetrics.DENSITY_HIGH){
				popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos - 15);
			}
			else {
				popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos - 18);
			}
            break;
        case Configuration.SCREENLAYOUT_SIZE_XLARGE:
            
          
    		if(densidade == DisplayMetrics.DENSITY_MEDIUM){
    			popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos + 12);	
    		} 			
    		else if(densidade == DisplayMetrics.DENSITY_XHIGH){
    			popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos - 15);	
    		} 			
    		else if(densidade == DisplayMetrics.DENSITY_HIGH){
    			popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos + 14);	
    		} 		
    		else {
    			popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
    		}
            break;
        default:
        	popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
            break;
		}
    	
		
		
		// Set on each show. Picking a row writes that label into txt_choices and closes the popup.
		((ListView) contentView.findViewById(R.id.listView1)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {	
				txt_choices.setText(choices.get(position));
				dismiss();
			}
		});

	}

	/**
	 * Set animation style
	 * 
	 * @param screenWidth
	 *            screen width
	 * @param requestedX
	 *            distance from left edge
	 * @param onTop
	 *            flag to indicate where the popup should be displayed. Set TRUE
	 *            if displayed on top of anchor view and vice versa
	 */
	private void setAnimationStyle(int screenWidth, int requestedX,
			boolean onTop) {
		// Left edge of the arrow in screen coordinates.
		int arrowPos = requestedX - arrowIndicator.getMeasuredWidth() / 2;

		switch (animationType) {
		case 1:
			popupWindow.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left);
			break;

		case 2:
			popupWindow.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right);
			break;

		case 3:
			popupWindow.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center);
			break;

		case 4:
			popupWindow.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Reflect : R.style.Animations_PopDownMenu_Reflect);
			break;

		case 5:
			// Example with a 1080 px screen: arrowPos up to 270 is left, 271–809 is center, 810
			// and above is right.
			if (arrowPos <= screenWidth / 4) {
				popupWindow.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left);
			} else if (arrowPos > screenWidth / 4 && arrowPos < 3 * (screenWidth / 4)) {
				popupWindow.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Center: R.style.Animations_PopDownMenu_Center);
			} else {
				popupWindow.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Right: R.style.Animations_PopDownMenu_Right);
			}

			break;
		}
	}

	/**
	 * Show arrow
	 * 
	 * @param whichArrow
	 *            arrow type resource id
	 * @param requestedX
	 *            distance from left screen
	 */
	private void showArrow(int whichArrow, int requestedX) {
		// Example: offset 350 with a 40 px arrow gives leftMargin 330, centring the arrow on the
		// offset.
		final View showArrow = arrowIndicator;
		final int arrowWidth = arrowIndicator.getMeasuredWidth();

		showArrow.setVisibility(View.VISIBLE);

		ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) showArrow.getLayoutParams();

		param.leftMargin = requestedX - arrowWidth / 2;
	}

	/**
	 * Set listener on window dismissed.
	 * 
	 * @param listener
	 */
	public void setOnDismissListener(QuickActionPopupChoicesEaseWork.OnDismissListener listener) {
		// `this` is not the nested listener type, so this call resolves to the inherited overload.
		// The window's dismissal then routes through onDismiss below.
		setOnDismissListener(this);

		dismissListener = listener;
	}

	@Override
	public void onDismiss() {
		// suppressDismiss is reset to false by show(). While it is true, the callback is skipped.
		if (!suppressDismiss) {
			if (dismissListener != null) {
				dismissListener.onDismiss();
			}
		}
	}

	/**
	 * Listener for item click
	 * 
	 */
	public interface OnActionItemClickListener {
		/**
		 * pos is the row position and actionId the item's id.
		 */
		public abstract void onItemClick( QuickActionPopupChoicesEaseWork source, int pos, int actionId);
	}

	/**
	 * Listener for window dismiss
	 * 
	 */
	public interface OnDismissListener {
		public abstract void onDismiss();
	}
}
