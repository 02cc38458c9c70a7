package app.model;

/**
 * One bank of ApiService.fetchBanks. Nothing in the app reads it yet, so it has no fields.
 */
public class BankBean {
}
