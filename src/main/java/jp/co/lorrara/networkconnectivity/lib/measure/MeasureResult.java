/*
 * Mutable record of one speed measurement, filled by NetworkMeasurer. That class sets the mode,
 * start and end dates and detailId, and sets status to 8 on success or 100 on failure. On a
 * lower-limit retry it clears the measured fields and passes the object to FileDownloader.
 */
package jp.co.lorrara.networkconnectivity.lib.measure;

import java.io.Serializable;
import java.util.Date;

/**
 * Result of a single speed measurement.
 */
public final class MeasureResult implements Serializable {

    public int status;

    public String statusText;

    public double actual;

    public int detailId;

    int step;

    public Date startDate = null;

    public Date endDate = null;

    public long startNanos = 0;

    public long endNanos = 0;

    public double elapsed;

    public Double requestedSize = null;

    public Double responseSize = null;

    public Double throughput = null;

    int mode;

    public String apiVersion = null;

    public double procTime;

    public Float phase = null;

    private ParameterIndex owner;

    public MeasureResult(final ParameterIndex owner) {
        this.owner = owner;
    }
}
