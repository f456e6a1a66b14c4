package com.selneza.calender;

/**
 * 对象提供程序
 */
public interface ObjectSupplier {

    /**
     * 返回提供的对象
     * @return 任意值
     */
    Object get();

}
