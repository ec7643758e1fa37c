/*
 * STAND-IN for the unserved ASNE library (com.github.gorbin.asne): a person on a social network. Only the field
 * its callers read is here, under the name they read: e, the person's e-mail address.
 */
package com.github.gorbin.asne.core.persons;

public class SocialPerson {

    public String e;
}
