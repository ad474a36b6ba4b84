package app.pay;

import app.billing.launch.SdkStateHolder;

public class OrderCallback implements SdkStateHolder.StateListener {
    public final SdkSession pay;

    public OrderCallback(SdkSession pay) {
        this.pay = pay;
    }
}
