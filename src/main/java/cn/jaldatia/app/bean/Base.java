package cn.jaldatia.app.bean;

import java.io.Serializable;

/**
 * 基类
 * 
 */
@SuppressWarnings("serial")
public abstract class Base implements Serializable{
}
