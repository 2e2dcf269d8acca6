/*
 * Implements CustomerServiceContactRepository by delegating to two injected data sources. The
 * phone number comes straight from PhoneNumberDataSource, and the email is assembled from three
 * EmailDataSource values. Nothing is cached, so each call reads the sources again.
 */
package com.valvirex.velmedex.data.home.mybag.checkout.review;

import com.valvirex.velmedex.domain.home.account.customer.model.CustomerServiceEmail;

import contact.CustomerServiceContactRepository;

import phone.PhoneNumberDataSource;

import email.EmailDataSource;

public final class CustomerServiceContactRepositoryImpl implements CustomerServiceContactRepository {
    private final EmailDataSource emailDataSource;
    private final PhoneNumberDataSource phoneNumberDataSource;

    /**
     * The parameters come phone first and then email, the reverse of the field declaration order.
     */
    public CustomerServiceContactRepositoryImpl(PhoneNumberDataSource phoneNumberDataSource, EmailDataSource emailDataSource) {
        this.phoneNumberDataSource = phoneNumberDataSource;
        this.emailDataSource = emailDataSource;
    }

    @Override // contact.CustomerServiceContactRepository
    public String getContactPhoneNumber() {
        return this.phoneNumberDataSource.getPhoneNumber();
    }

    @Override // contact.CustomerServiceContactRepository
    public CustomerServiceEmail getContactEmail() {
        // Subject, address and body are passed in that order to match the CustomerServiceEmail
        // constructor, and a new object is built on every call.
        return new CustomerServiceEmail(this.emailDataSource.getSubject(), this.emailDataSource.getEmail(), this.emailDataSource.getBody());
    }
}
