/*
 * Holds five numbered pairs, s0 to s4, each an int count paired with a rate kept as a String. No
 * pair is computed from another, and the class never derives sN_rate from sN or from a total, so
 * they agree only if whoever sets them keeps them consistent.
 */
package com.example.jiajiale.bean;

public class StatBean {

    public int s0;
    /**
     * Rates are text, so arithmetic on them needs parsing first, and a null rate means it was
     * never set, not zero.
     */
    public String s0_rate;
    public int s1;
    public String s1_rate;
    public int s2;
    public String s2_rate;
    public int s3;
    public String s3_rate;
    public int s4;
    public String s4_rate;

    public int getS0() {
        return s0;
    }

    public String getS0_rate() {
        return s0_rate;
    }

    public int getS1() {
        return s1;
    }

    public String getS1_rate() {
        return s1_rate;
    }

    public int getS2() {
        return s2;
    }

    public String getS2_rate() {
        return s2_rate;
    }

    public int getS3() {
        return s3;
    }

    public String getS3_rate() {
        return s3_rate;
    }

    public int getS4() {
        return s4;
    }

    public String getS4_rate() {
        return s4_rate;
    }

    public void setS0(int s0) {
        this.s0 = s0;
    }

    public void setS0_rate(String s0_rate) {
        this.s0_rate = s0_rate;
    }

    public void setS1(int s1) {
        this.s1 = s1;
    }

    public void setS1_rate(String s1_rate) {
        this.s1_rate = s1_rate;
    }

    public void setS2(int s2) {
        this.s2 = s2;
    }

    public void setS2_rate(String s2_rate) {
        this.s2_rate = s2_rate;
    }

    public void setS3(int s3) {
        this.s3 = s3;
    }

    public void setS3_rate(String s3_rate) {
        this.s3_rate = s3_rate;
    }

    public void setS4(int s4) {
        this.s4 = s4;
    }

    public void setS4_rate(String s4_rate) {
        this.s4_rate = s4_rate;
    }
}
