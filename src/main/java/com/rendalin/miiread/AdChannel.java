/*
 * Declares the two ad sources, each with a selection weight, a numeric value for lookup, and a
 * nextValue; generateTypeByVal maps a value back to a channel, and getWeightPer gives each
 * channel's share of the weight total.
 */
package com.rendalin.miiread;

public enum AdChannel {
    xunfei(0, 0, 1), // 讯飞
    gdt(1, 1, 0),// gdt sdk来源广告
    ;

    int weight;//权重
    int value;
    int nextValue;

    AdChannel(int weight, int value, int nextValue) {
        this.weight = weight;
        this.value = value;
        this.nextValue = nextValue;
    }

    /**
     * Returns the first channel whose value matches; any unmatched value, such as 5, falls back to
     * xunfei.
     */
    public static AdChannel generateTypeByVal(int val) {
        for (AdChannel channel : AdChannel.values()) {
            if (channel.value == val) {
                return channel;
            }
        }
        return xunfei;
    }

    public static int getWeightSum() {
        int sum = 0;
        for (AdChannel channel : AdChannel.values()) {
            sum += channel.weight;
        }
        return sum;
    }

    public float getWeightPer() {
        // With weights 0 and 1, xunfei gives 0.0 and gdt gives 1.0; if every weight were 0, this
        // would be 0/0 and return NaN.
        return (float) weight / (float) getWeightSum();
    }

}
