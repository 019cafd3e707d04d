package com.galvotor.steps;

/**
 * One unit of the start-up sequence.
 */
public abstract class Step {

    public abstract void execute() throws Exception;
}
