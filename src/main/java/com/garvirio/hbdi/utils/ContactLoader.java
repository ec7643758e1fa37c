/*
 * Reads the device address book through a ContentResolver and turns each contact into a parcelable
 * Contact holding first and last name, display name, one email, company and job title.
 * loadContacts walks the contacts table and runs three more queries on the data tables for each
 * row, keyed by that contact's id. It keeps a contact only when at least one of the five looked-up
 * fields is set, sorts the list case-insensitively by display name, and then blanks the sort
 * placeholder. The other methods are standalone helpers for joining names, matching contacts
 * against stored customers and building initials.
 */
package com.garvirio.hbdi.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.ContactsContract;

import com.garvirio.hbdi.model.database.Customer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactLoader {

	private static ContactLoader instance = new ContactLoader();

	private ContactLoader() {

	}

	public static ContactLoader getInstance() {
		if (instance == null) {
			instance = new ContactLoader();
		}
		return instance;
	}

	/**
	 * Issues one query per data kind for every contact, so a book of n contacts costs 3n + 1
	 * queries, and each inner cursor is closed before the next query runs. An empty contacts table
	 * gives an empty list.
	 */
	public ArrayList<Contact> loadContacts(Activity activity) {
		ArrayList<Contact> contacts = new ArrayList<Contact>();

		ContentResolver cr = activity.getContentResolver();
		// The descending order asked for here does not last, because the list is sorted again
		// below.
		Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null,
				null, null, ContactsContract.Contacts.DISPLAY_NAME
						+ " COLLATE LOCALIZED DESC");
		if (cur.getCount() > 0) {
			while (cur.moveToNext()) {
				// Every contact starts with the placeholder display name, so a contact with no
				// structured-name row keeps it and sorts last.
				Contact contact = new Contact(null, null, "ZZZZZZZZ", null, null,
						null);
				String contactId = cur.getString(cur
						.getColumnIndex(ContactsContract.Contacts._ID));
				String name = null, email = null, company = null, jobTitle = null;

				// Get all names
				String nameWhere = ContactsContract.Data.CONTACT_ID
						+ " = ? AND " + ContactsContract.Data.MIMETYPE
						+ " = ?";
				String[] nameWhereParams = new String[] {
						contactId,
						ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE };
				// Only the first structured-name row is read, and any further name rows for the
				// contact are ignored.
				Cursor nameCur = cr.query(ContactsContract.Data.CONTENT_URI,
						null, nameWhere, nameWhereParams,
						ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME);
				if (nameCur.moveToFirst()) {
					String firstName = nameCur
							.getString(nameCur
									.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
					contact.setFirstName(firstName);
					String lastName = nameCur
							.getString(nameCur
									.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
					contact.setLastName(lastName);
					// joinNames turns a missing part into an empty string, so ("Ann", null) gives
					// "Ann " and (null, "Lee") gives " Lee".
					name = joinNames(firstName, lastName);

					// With both parts missing, joinNames would give a single space, which sorts
					// first. The placeholder keeps such contacts at the end instead.
					if (firstName == null && lastName == null) {
						contact.setDisplayName("ZZZZZZZZ");
					} else {
						contact.setDisplayName(name);
					}
				}
				nameCur.close();

				// Get Email
				Cursor emailCur = cr
						.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
								null,
								ContactsContract.CommonDataKinds.Email.CONTACT_ID
										+ " = ?", new String[] { contactId },
								null);
				// Only the first email row is kept when a contact has several.
				if (emailCur.moveToFirst()) {
					email = emailCur
							.getString(emailCur
									.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
					contact.setEmail(email);
				}
				emailCur.close();

				// Get organization
				String orgWhere = ContactsContract.Data.CONTACT_ID + " = ? AND "
						+ ContactsContract.Data.MIMETYPE + " = ?";
				String[] orgWhereParams = new String[] {
						contactId,
						ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE };
				Cursor orgCur = cr.query(ContactsContract.Data.CONTENT_URI,
						null, orgWhere, orgWhereParams, null);
				// Company comes from the organization row's DATA column and the title from its
				// TITLE column, and only the first row counts.
				if (orgCur.moveToFirst()) {
					company = orgCur
							.getString(orgCur
									.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DATA));
					contact.setCompany(company);
					jobTitle = orgCur
							.getString(orgCur
									.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE));
					contact.setJobTitle(jobTitle);
				}
				orgCur.close();
				// Display name is left out of this test, so a contact with nothing but the
				// placeholder name is dropped.
				if (contact.getFirstName() != null
						|| contact.getLastName() != null
						|| contact.getEmail() != null
						|| contact.getCompany() != null
						|| contact.getJobTitle() != null) {
					contacts.add(contact);
				}
			}
		}
		cur.close();

		// Every display name here is either the placeholder or a joined name, so
		// compareToIgnoreCase never meets null.
		Collections.sort(contacts, new Comparator<Object>() {

			@Override
			public int compare(Object lhs, Object rhs) {
				return compareContacts((Contact) lhs, (Contact) rhs);
			}

			public int compareContacts(Contact lhs, Contact rhs) {
				return lhs.getDisplayName().compareToIgnoreCase(
						rhs.getDisplayName());
			}
		});

		// Clear the placeholder display name used to sort nameless contacts last
		for (int i = 0; i < contacts.size(); i++) {
			// A reference test is enough here: the placeholder is always the same literal, and a
			// joined name always contains a space, so it can never equal it.
			if (contacts.get(i).getDisplayName() == "ZZZZZZZZ") {
				contacts.get(i).setDisplayName("");
			}
		}

		return contacts;
	}

	/**
	 * The result is never null and always holds the separating space, even for (null, null), which
	 * gives " ".
	 */
	public String joinNames(String s1, String s2) {
		if (s1 == null) {
			s1 = "";
		}
		if (s2 == null) {
			s2 = "";
		}
		return s1 + " " + s2;
	}

	/**
	 * Scans the whole list without stopping early and returns true if any customer has equal first
	 * name, last name and email. equals is called on the customer's values, so those must be
	 * non-null, and a null field on the contact never matches.
	 */
	public boolean containsContact(List<Customer> customers, Contact contact) {
		boolean contains = false;
		for (int i = 0; i < customers.size(); i++) {
			Customer customer = customers.get(i);
			if (customer.getFirstName().equals(contact.getFirstName())
					&& customer.getLastName().equals(contact.getLastName())
					&& customer.getEmail().equals(contact.getEmail())) {
				contains = true;
			}
		}
		return contains;
	}

	/**
	 * When only one name is present, its first character is used as it stands; with both,
	 * firstLetter skips leading spaces. Any exception, such as charAt on an empty string, is
	 * swallowed and gives "". For example, ("ann", "lee") gives "AL", (null, "lee") gives "L", and
	 * ("", null) gives "".
	 */
	public String getInitials(String name_first, String name_last) {
		String initial = "";
		if (name_first != null || name_last != null) {
			try {
				if (name_first == null) {
					initial += Character.toUpperCase(name_last.charAt(0));
				} else if (name_last == null) {
					initial += Character.toUpperCase(name_first.charAt(0));
				} else {
					initial += "" + firstLetter(name_first)
							+ firstLetter(name_last);
				}
			} catch (Exception ex) {
			}
		}
		return initial;
	}

	/**
	 * Returns '?' for an empty or all-space string, so ("", "lee") gives "?L"; only ' ' is
	 * skipped.
	 */
	private char firstLetter(String string) {
		for (int s = 0; s < string.length(); s++) {
			if (string.charAt(s) != ' ') {
				return Character.toUpperCase(string.charAt(s));
			}
		}
		return '?';
	}

	public static class Contact implements Parcelable {
		private String firstName;

		private String lastName;

		private String displayName;

		private String email;

		private String company;

		private String jobTitle;

		public Contact(String firstName, String lastName, String displayName,
				String email, String company, String jobTitle) {
			this.firstName = firstName;
			this.lastName = lastName;
			this.displayName = displayName;
			this.email = email;
			this.company = company;
			this.jobTitle = jobTitle;
		}

		public Contact(Parcel in) {
			readFromParcel(in);
		}

		public String getFirstName() {
			return firstName;
		}

		public void setFirstName(String firstName) {
			this.firstName = firstName;
		}

		public String getLastName() {
			return lastName;
		}

		public void setLastName(String lastName) {
			this.lastName = lastName;
		}

		public String getEmail() {
			return email;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public String getDisplayName() {
			return displayName;
		}

		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}

		public String getCompany() {
			return company;
		}

		public void setCompany(String company) {
			this.company = company;
		}

		public String getJobTitle() {
			return jobTitle;
		}

		public void setJobTitle(String jobTitle) {
			this.jobTitle = jobTitle;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The order of these writes must match readFromParcel exactly, because Parcel strings
			// are read back by position.
			dest.writeString(firstName);
			dest.writeString(lastName);
			dest.writeString(displayName);
			dest.writeString(email);
			dest.writeString(company);
			dest.writeString(jobTitle);
		}

		private void readFromParcel(Parcel in) {
			firstName = in.readString();
			lastName = in.readString();
			displayName = in.readString();
			email = in.readString();
			company = in.readString();
			jobTitle = in.readString();
		}

		public static final Parcelable.Creator<Object> CREATOR = new Parcelable.Creator<Object>() {

			@Override
			public Contact createFromParcel(Parcel source) {
				return new Contact(source);
			}

			@Override
			public Contact[] newArray(int size) {
				return new Contact[size];
			}
		};
	}
}
