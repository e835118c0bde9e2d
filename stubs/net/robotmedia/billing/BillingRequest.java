// Stand-in for robotmedia's IAB v2 BillingRequest: only the response codes the project reads.
package net.robotmedia.billing;

public class BillingRequest {

    public enum ResponseCode {
        RESULT_OK,
        RESULT_USER_CANCELED,
        RESULT_DEVELOPER_ERROR
    }

    private BillingRequest() {
    }
}
