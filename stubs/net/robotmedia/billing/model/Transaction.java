// Stand-in for robotmedia's IAB v2 Transaction: only the purchase state the project reads. No
// transaction ever exists here.
package net.robotmedia.billing.model;

public class Transaction {

    public enum PurchaseState {
        PURCHASED
    }

    private Transaction() {
    }
}
