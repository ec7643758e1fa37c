/*
 * Lists contacts to choose as customers, filtered as the user types, with a check icon on contacts
 * already stored. allItems holds every contact, and visibleItems holds the rows currently shown.
 * The filter scans allItems in the background, then publishes a new visibleItems and updates an
 * external count label and empty view. The stored customers are queried from CustomerEntityDao
 * each time a row is bound or its enabled state is asked.
 */
package com.garvirio.hbdi.adapters;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils.TruncateAt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.herrmann.HBDIapp.R;
import com.garvirio.hbdi.model.database.CustomerEntityDao;
import com.garvirio.hbdi.utils.ContactLoader;
import com.garvirio.hbdi.utils.ContactLoader.Contact;

import java.util.ArrayList;

public class CustomerSearchAdapter extends ArrayAdapter implements Filterable {
	Context context;
	int layoutResId;
	ArrayList<Contact> allItems;
	/**
	 * Starts as the same list object as allItems and is replaced by each filter publish. getCount,
	 * getItem, getView and isEnabled all read it.
	 */
	public ArrayList<Contact> visibleItems;
	/**
	 * Rebuilt on every filter pass; the published list is this object.
	 */
	private ArrayList<Contact> filteredItems = new ArrayList<Contact>();
	private LayoutInflater inflater = null;

	TextView countView;
	View emptyView;

	/**
	 * Caches a row's views, including the check icon that marks already stored contacts.
	 */
	static class CustomerSearchRowHolder {
		TextView nameView;
		TextView emailView;
		TextView initialsView;
		ImageView checkIcon;
	}

	public CustomerSearchAdapter(Context context, int layoutResourceId,
			TextView countView, View emptyView, ArrayList<Contact> objects) {

		super(context, layoutResourceId, objects);
		this.layoutResId = layoutResourceId;
		this.context = context;
		this.allItems = objects;
		this.visibleItems = objects;
		this.countView = countView;
		this.emptyView = emptyView;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return visibleItems.size();
	}

	@Override
	public Object getItem(int position) {
		return getVisibleItem(position);
	}

	public Contact getVisibleItem(int i) {
		return visibleItems.get(i);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		CustomerSearchRowHolder holder = null;

		if (row == null) {
			row = inflater.inflate(layoutResId, parent, false);
			holder = new CustomerSearchRowHolder();
			holder.nameView = (TextView) row
					.findViewById(R.id.fullNameOfCustomerInList);
			holder.emailView = (TextView) row
					.findViewById(R.id.emailCustomerInList);
			holder.initialsView = (TextView) row
					.findViewById(R.id.NameCustomerABInList);
			holder.checkIcon = (ImageView) row.findViewById(R.id.ic_ok);

			row.setTag(holder);
		} else {
			holder = (CustomerSearchRowHolder) row.getTag();
		}

		Contact customer = visibleItems.get(position);
		// Writes an empty email back into the contact itself, so later code sees "" instead of
		// null for this contact.
		if (customer.getEmail() == null) {
			customer.setEmail("");
		}
		// API 15 and below use a scrolling marquee for long text. Newer versions end it with an
		// ellipsis.
		if(Build.VERSION.SDK_INT <= 15){
			holder.nameView.setSingleLine(true);
		    holder.nameView.setEllipsize(TruncateAt.MARQUEE);
		    holder.nameView.setHorizontalFadingEdgeEnabled(true);
		    holder.nameView.setHorizontallyScrolling(true);
			holder.nameView.setLines(1);
		    
			holder.emailView.setSingleLine(true);
		    holder.emailView.setEllipsize(TruncateAt.MARQUEE);
		    holder.emailView.setHorizontalFadingEdgeEnabled(true);
		    holder.emailView.setHorizontallyScrolling(true);
			holder.emailView.setLines(1);
		}else{
			holder.nameView.setLines(1);
			holder.nameView.setSingleLine(true);
			holder.nameView.setEllipsize(TruncateAt.END);
			
			holder.emailView.setLines(1);
			holder.emailView.setSingleLine(true);
			holder.emailView.setEllipsize(TruncateAt.END);
		}
		
		holder.nameView.setText(customer.getDisplayName());

		holder.emailView.setText(customer.getEmail());
		holder.initialsView.setText(ContactLoader.getInstance().getInitials(
				customer.getFirstName(), customer.getLastName()));

		// The stored customer list is fetched for every bound row and compared through
		// ContactLoader.containsContact. A match shows the check icon; otherwise the icon is
		// hidden but keeps its space.
		if (ContactLoader.getInstance().containsContact(
				CustomerEntityDao.getInstance().getAllCustomer(), customer)) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			holder.checkIcon.setVisibility(View.INVISIBLE);
		}
		return row;
	}

	/**
	 * Contacts that are already stored customers are disabled, so their rows cannot be chosen
	 * again. This is the inverse of the check-icon test in getView.
	 */
	@Override
	public boolean isEnabled(int position) {
		Contact customer = visibleItems.get(position);
		boolean isEnabled = !ContactLoader.getInstance().containsContact(
				CustomerEntityDao.getInstance().getAllCustomer(), customer);
		return isEnabled;
	}

	@Override
	public Filter getFilter() {

		return new Filter() {

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {

				// Runs on the UI thread. The count label gets the new size, and the empty view
				// shows only when no contact matched.
				visibleItems = (ArrayList<Contact>) results.values;
				notifyDataSetChanged();
				countView.setText(visibleItems.size() + "");
				if (visibleItems.size() == 0) {
					emptyView.setVisibility(View.VISIBLE);
				} else {
					emptyView.setVisibility(View.GONE);
				}
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {

				ArrayList<Contact> filterList = filterContacts(constraint);
				FilterResults filterResults = new FilterResults();
				filterResults.values = filterList;
				return filterResults;
			}

			// Always scans the full contact list, so widening the query brings back rows that an
			// earlier query dropped.
			private ArrayList<Contact> filterContacts(CharSequence constraint) {
				ArrayList<Contact> contacts = allItems;

				filteredItems = new ArrayList<Contact>();
				for (int i = 0; i < contacts.size(); i++) {
					String email = contacts.get(i).getEmail();
					String firstName = contacts.get(i).getFirstName();
					String lastName = contacts.get(i).getLastName();
					if (email == null) {
						email = "";
					}
					if (firstName == null) {
						firstName = "";
					}
					if (lastName == null) {
						lastName = "";
					}
					// Case-insensitive substring match on email, first or last name, with nulls
					// treated as "". An empty constraint keeps every contact.
					if (email.toString()
							.toUpperCase()
							.contains(constraint.toString().toUpperCase())
							|| firstName.toUpperCase().contains(
									constraint.toString().toUpperCase())
							|| lastName.toUpperCase().contains(
									constraint.toString().toUpperCase())) {
						filteredItems.add(contacts.get(i));
					}
				}
				return filteredItems;
			}
		};
	}
}
