package com.sylevo.cp365.events;

/** Posted when the step count changed. */
public class StepChangeEvent {
}
