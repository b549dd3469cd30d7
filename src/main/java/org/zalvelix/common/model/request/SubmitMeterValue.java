/*
 * Builds the request body for a meter reading submission. Each setter writes one tariff figure
 * into a nested object that Gson serializes under the "value" key. toString prints all six figures
 * for logging.
 */
package org.zalvelix.common.model.request;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;

public class SubmitMeterValue {

    @SerializedName("value")
    private Value value = new Value();

    public void setReading(int value) {
        this.value.reading = value;
    }

    public void setDay(int value) {
        this.value.day = value;
    }

    public void setNight(int value) {
        this.value.night = value;
    }

    public void setPeak(int value) {
        this.value.peak = value;
    }

    public void setShoulder(int value) {
        this.value.shoulder = value;
    }

    public void setOffPeak(int value) {
        this.value.offPeak = value;
    }


    /**
     * The fields are boxed Integers, so a tariff whose setter was never called stays null instead
     * of reading as zero.
     */
    private static class Value {
        @SerializedName("reading")
        Integer reading;

        @SerializedName("day")
        Integer day;

        @SerializedName("night")
        Integer night;

        @SerializedName("peak")
        Integer peak;

        @SerializedName("shoulder")
        Integer shoulder;

        @SerializedName("off_peak")
        Integer offPeak;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public String toString() {
        // A null Integer passed to %d is printed as "null" rather than throwing, so a partly
        // filled reading can still be logged.
        return String.format("reading: %d, day: %d, night: %d, peak: %d, shoulder: %d, off_peak: %d", value.reading, value.day, value.night, value.peak, value.shoulder, value.offPeak);
    }
}
