/*
 * Serves as the customer data layer over the generated CustomerDao. One eagerly created shared
 * instance takes that DAO from the session held by DatabaseManager. It wraps the DAO with lookups
 * by email and id, guarded insertion, cascading deletion and case-insensitive first-name ordering.
 * Deleting one customer first goes through the entity DAOs for statements, speech patterns, body
 * language, office workspace and personalised tips, and only then removes the customer row.
 */
package com.garvirio.hbdi.model.database;

import com.garvirio.hbdi.managers.DatabaseManager;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CustomerEntityDao extends BaseEntityDao<CustomerDao, Customer, Long> {

    /**
     * Built at class load, so every caller of getInstance shares this one object.
     */
    private static CustomerEntityDao ourInstance = new CustomerEntityDao();

    public static CustomerEntityDao getInstance() {
        return ourInstance;
    }

    @Override
    protected CustomerDao initEntityDao() {
        return DatabaseManager.getSession().getCustomerDao();
    }

    public Customer loadCustomerByEmail(String email) {
        // unique() returns null when no row matches and throws when several rows share the email.
        return getEntityDao().queryBuilder().where(CustomerDao.Properties.Email.eq(email)).build().unique();
    }

    public Customer loadCustomerById(Long id) {
        return getEntityDao().queryBuilder().where(CustomerDao.Properties.Id.eq(id)).build().unique();
    }

    public Customer loadCustomerByIdAndMail(long id, String mail) {
        // Both conditions passed to where are combined with AND, so a row comes back only when its
        // id and email both match.
        return getEntityDao().queryBuilder().where(CustomerDao.Properties.Id.eq(id)
                , CustomerDao.Properties.Email.eq(mail)).build().unique();
    }

    public List<Customer> loadCustomersByEmail(String email) {
        return getEntityDao().queryBuilder().where(CustomerDao.Properties.Email.eq(email)).build().list();
    }

    public void addCustomer(Customer customer) {
        if(customer.getEmail().equals("")) {
            getEntityDao().insert(customer);
        } else if (loadCustomerByEmail(customer.getEmail()) == null) {
            getEntityDao().insertOrReplace(customer);
        }
    }

    public void deleteCustomer(Customer customer) {
        // Reloads by id so the deletions below work from the stored record; when no row has that
        // id, nothing is deleted.
        customer = loadCustomerById(customer.getId());

        if (customer != null) {
            // Dependent records in the other tables are removed first, then the customer row.
            StatementsEntityDao.getInstance().deleteBlubursByCustomer(customer);
            SpeechPatternEntityDao.getInstance().deleteBlubursByCustomer(customer);
            BodyLanguageEntityDao.getInstance().deleteBlubursByCustomer(customer);
            OfficeWorkSpaceEntityDao.getInstance().deleteBlubursByCustomer(customer);
            PersonalisedTipsEntityDao.getInstance().deletePersonnalizedTipByCustomer(customer);
            getEntityDao().delete(customer);
        }
    }

    public void deleteManyCustomer(List<Customer> customers) {
        // Deletes all given rows in one transaction and, unlike deleteCustomer, leaves related
        // records in the other tables untouched.
        getEntityDao().deleteInTx(customers);
    }

    public void updateCustomer(Customer customer) {
        getEntityDao().update(customer);
    }

    public Customer getFirstCustomer() {
        List<Customer> customers = getEntityDao().loadAll();
        Customer customer = null;

        if (customers.size() > 0) {
            // Compares first names after toUpperCase, so "bob" and "Alice" compare as "BOB" and
            // "ALICE" and Alice sorts first.
            Collections.sort(customers, new Comparator<Customer>() {
                @Override
                public int compare(Customer o1, Customer o2) {
                    return o1.getFirstName().toUpperCase().compareTo(o2.getFirstName().toUpperCase());
                }
            });

            // Returns the alphabetically first customer, or null when the table is empty.
            customer = customers.get(0);
        }

        return customer;
    }

    public List<Customer> getAllCustomer() {
        List<Customer> customers = getEntityDao().loadAll();

        if (customers.size() > 0) {
            Collections.sort(customers, new Comparator<Customer>() {
                @Override
                public int compare(Customer lhs, Customer rhs) {
                    return lhs.getFirstName().toUpperCase().compareTo(rhs.getFirstName().toUpperCase());
                }
            });
        }

        // Uses the same case-insensitive first-name order as getFirstCustomer; an empty table
        // yields an empty list.
        return customers;
    }

}
