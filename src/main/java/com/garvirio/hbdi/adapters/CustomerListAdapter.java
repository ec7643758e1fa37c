/*
 * Shows stored customers in a list with their full name, email and initials, and filters them as
 * the user types. The full list is kept in customers. The rows shown and counted come from
 * visibleCustomers, which starts as the same list. getFilter builds a fresh filter; its background
 * pass scans the full list, and its publish step swaps visibleCustomers, refreshes the list, and
 * updates an external count label and empty-state view.
 */
package com.garvirio.hbdi.adapters;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.herrmann.HBDIapp.R;
import com.garvirio.hbdi.model.database.Customer;
import com.garvirio.hbdi.utils.ContactLoader;

import java.util.ArrayList;

public class CustomerListAdapter extends ArrayAdapter implements Filterable {
	Context context;
	int layoutResId;
	/**
	 * Full, unfiltered list; filtering always reads from here, so earlier results never narrow
	 * later ones.
	 */
	public ArrayList<Customer> customers;
	/**
	 * What getCount, getItem and getView read. Each filter publish replaces it with a new list.
	 */
	public ArrayList<Customer> visibleCustomers;
	private ArrayList<Customer> filteredItems = new ArrayList<Customer>();
	private LayoutInflater inflater = null;

	/**
	 * Label outside the list that receives the number of visible customers after each filter run.
	 */
	TextView countView;
	View emptyView;

	public CustomerListAdapter(Context context, int layoutResourceId,
			TextView customerIndexTitle, View empty_customer_list,
			ArrayList<Customer> customers) {

		super(context, layoutResourceId, customers);
		this.layoutResId = layoutResourceId;
		this.context = context;
		this.customers = customers;
		this.visibleCustomers = customers;
		this.countView = customerIndexTitle;
		this.emptyView = empty_customer_list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Matches on first and last name only, with TextUtils.equals so two nulls count as equal. The
	 * last match wins, and 0 is returned when nothing matches, so a result of 0 cannot tell "first
	 * row" from "absent".
	 */
	public int visibleIndexOf(Customer customer) {
		int index = 0;
		for (int i = 0; i < visibleCustomers.size(); i++) {
			Customer c = visibleCustomers.get(i);
			if (TextUtils.equals(c.getFirstName(), customer.getFirstName())
					&& TextUtils.equals(c.getLastName(), customer.getLastName())) {
				index = i;
			}
		}
		return index;
	}
	
	/**
	 * Same name matching as visibleIndexOf, but over the full list, so its result indexes
	 * customers rather than the rows shown.
	 */
	public int indexOfCustomer(Customer customer) {
		int index = 0;
		for (int i = 0; i < customers.size(); i++) {
			Customer c = customers.get(i);
			if (TextUtils.equals(c.getFirstName(), customer.getFirstName())
					&& TextUtils.equals(c.getLastName(), customer.getLastName())) {
				index = i;
			}
		}
		return index;
	}


	@Override
	public int getCount() {
		return visibleCustomers.size();
	}

	@Override
	public Object getItem(int position) {
		return getVisibleCustomer(position);
	}

	public Customer getVisibleCustomer(int i) {
		return visibleCustomers.get(i);
	}

	@Override
	public long getItemId(int position) {
		// IDs are just positions, so they change whenever the filter changes the visible rows.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		CustomerListRowHolder holder = null;

		if (row == null) {
			row = inflater.inflate(layoutResId, parent, false);
			holder = new CustomerListRowHolder();
			holder.nameView = (TextView) row
					.findViewById(R.id.fullNameOfCustomerInList);
			holder.emailView = (TextView) row
					.findViewById(R.id.emailCustomerInList);
			holder.initialsView = (TextView) row
					.findViewById(R.id.NameCustomerABInList);

			row.setTag(holder);
		} else {
			holder = (CustomerListRowHolder) row.getTag();
		}

		Customer customer = visibleCustomers.get(position);

		String fullName = customer.getFirstName() + " " + customer.getLastName();

		// API 15 and below scroll overflowing text as a marquee. Newer versions cut it with an
		// ellipsis at the end.
		if (Build.VERSION.SDK_INT <= 15) {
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
		} else {
			holder.nameView.setLines(1);
			holder.nameView.setSingleLine(true);
			holder.nameView.setEllipsize(TruncateAt.END);

			holder.emailView.setLines(1);
			holder.emailView.setSingleLine(true);
			holder.emailView.setEllipsize(TruncateAt.END);
		}
		holder.nameView.setText(fullName);
		holder.nameView.setText(fullName);
		holder.emailView.setText(customer.getEmail());
		// The initials badge is computed from the first and last name on every bind.
		holder.initialsView.setText(ContactLoader.getInstance().getInitials(
				customer.getFirstName(), customer.getLastName()));
		return row;
	}

	@Override
	public Filter getFilter() {

		// A new Filter object is returned on each call, but all share the adapter's fields.
		return new Filter() {

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				try {
					// Runs on the UI thread with the list built by performFiltering. The count
					// label shows its size, and the empty view appears only when that size is 0.
					visibleCustomers = (ArrayList<Customer>) results.values;
					notifyDataSetChanged();
					countView.setText(visibleCustomers.size() + "");
					if (visibleCustomers.size() == 0) {
						emptyView.setVisibility(View.VISIBLE);
					} else {
						emptyView.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {

				// Filter runs this off the UI thread, so it only builds a list and touches no
				// views.
				ArrayList<Customer> filterList = filterCustomers(constraint);
				FilterResults filterResults = new FilterResults();
				filterResults.values = filterList;
				return filterResults;
			}

			private ArrayList<Customer> filterCustomers(CharSequence constraint) {
				ArrayList<Customer> customers = CustomerListAdapter.this.customers;

				// A new list is built each pass, so the list last published is never changed
				// afterwards.
				filteredItems = new ArrayList<Customer>();
				// If constraint is null, its toString throws inside this block. The exception is
				// printed, and the empty list built so far is returned, so no rows show.
				try {
				for (int i = 0; i < customers.size(); i++) {
					String email = customers.get(i).getEmail();
					String firstName = customers.get(i).getFirstName();
					String lastName = customers.get(i).getLastName();
					// Missing fields become empty strings so the uppercase comparison never sees
					// null.
					if (email == null) {
						email = "";
					}
					if (firstName == null) {
						firstName = "";
					}
					if (lastName == null) {
						lastName = "";
					}
					// Case-insensitive substring match on email, first name or last name. For
					// example, "ann" matches first name "Joanne". An empty constraint matches
					// every customer.
					if (email.toString()
							.toUpperCase()
							.contains(constraint.toString().toUpperCase())
							|| firstName.toUpperCase().contains(
									constraint.toString().toUpperCase())
							|| lastName.toUpperCase().contains(
									constraint.toString().toUpperCase())) {
						filteredItems.add(customers.get(i));
					}
				}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return filteredItems;
			}
		};
	}

	static class CustomerListRowHolder {
		TextView nameView;
		TextView emailView;
		TextView initialsView;
	}

}
