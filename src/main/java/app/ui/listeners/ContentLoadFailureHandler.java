package app.ui.listeners;

import network.RequestError;
import network.Response;

import net.solmetor.app.activities.ReportApi;

/**
 * Reports a failed content load to the callback with an empty body.
 */
public final class ContentLoadFailureHandler implements Response.ErrorListener {
    public final ReportApi.ReportCallback owner;

    public ContentLoadFailureHandler(ReportApi.ReportCallback report) {
        owner = report;
    }

    @Override
    public final void onError(RequestError expected) {
        owner.onResult(false, "");
    }
}
