precision mediump float;
uniform sampler2D Texture0;
uniform vec4 Color;
varying vec2 v_uv;
void main() { gl_FragColor = Color * texture2D(Texture0, v_uv).a; }
