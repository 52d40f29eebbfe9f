/*
 * Response wrapper whose FluxInfo payload carries a message, residueFlux as text and an int state;
 * the outer class gives names to the state values 0, 1 and 2.
 */
package com.obveria.ranshu.entity.live;

import com.obveria.ranshu.entity.BaseBean;

/**
 * @Desc： 流量套餐信息
 **/

public class FluxInfoBean extends BaseBean<FluxInfoBean.FluxInfo> {

    /**
     * These constants sit on the wrapper, not on FluxInfo, and setState accepts any int, even one
     * matching none of them.
     */
    public static final int STATE_ENOUGH = 0;
    public static final int STATE_LOW = 1;
    public static final int STATE_EXHAUST = 2;

    public static class FluxInfo {
        private String msg;
        private String residueFlux;
        private int state;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getResidueFlux() {
            return residueFlux;
        }

        public void setResidueFlux(String residueFlux) {
            this.residueFlux = residueFlux;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
