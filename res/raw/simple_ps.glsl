precision mediump float;
uniform sampler2D Texture0;
varying vec2 v_uv;
void main() { gl_FragColor = texture2D(Texture0, v_uv); }
